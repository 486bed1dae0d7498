/*
 * Moshi-mapped response holding three nullable groups of pages; the JSON keys "department" and
 * "community" fill the plural-named properties.
 */
package valrorio.hub.modules.pages.model

import com.squareup.moshi.Json
import valrorio.hub.modules.post.model.Pages

class CategorizedPages(@Json(name = "department") val departments: Pages<Page>?,
                       @Json(name = "community") val communities: Pages<Page>?,
                       val promotional: Pages<Page>?)
