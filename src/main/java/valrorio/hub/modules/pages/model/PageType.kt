/*
 * Fixed set of page kinds; Moshi reads the capitalized JSON strings through @Json, and value holds
 * that same string.
 */
package valrorio.hub.modules.pages.model

import com.squareup.moshi.Json
import java.io.Serializable

enum class PageType(val value: String) : Serializable {
    @Json(name = "Department")
    DEPARTMENT("Department"),

    @Json(name = "Community")
    COMMUNITY("Community"),

    @Json(name = "Promotional")
    PROMOTIONAL("Promotional")
}
