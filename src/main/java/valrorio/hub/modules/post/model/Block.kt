/*
 * Serializable text block with a key, style type, depth and entity ranges.
 */
package valrorio.hub.modules.post.model

import java.io.Serializable

data class Block(
    var key: String?,
    var text: String?,
    var type: String?,
    var depth: Int?,
    var entityRanges: List<EntityRange>?
) : Serializable {

    /**
     * Plain text becomes an unstyled depth-0 block with a fixed key.
     */
    constructor(text: String): this("randomkeygoeshere", text, "unstyled", 0, emptyList())
}
