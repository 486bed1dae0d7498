/*
 * Locates an entity in text by key, offset and length, all nullable.
 */
package valrorio.hub.modules.post.model

import java.io.Serializable

data class EntityRange(
    var key: Int?,
    var offset: Int?,
    var length: Int?
) : Serializable
