/*
 * Serializable attachment record; all four fields are nullable.
 */
package valrorio.hub.modules.post.model

import java.io.Serializable

data class Attachment(
    var name: String?,
    var type: String?,
    var url: String?,
    var thumbnailUrl: String?
) : Serializable
