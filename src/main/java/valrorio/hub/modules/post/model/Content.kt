/*
 * Holds a post body as blocks plus keyed entities; contentString joins the blocks' text into
 * newline-separated paragraphs.
 */
package valrorio.hub.modules.post.model

import java.io.Serializable

data class Content(
    var blocks: List<Block>?,
    var entityMap: Map<Int, Entity> = emptyMap()
) : Serializable {
    constructor(block: Block) : this(listOf(block), emptyMap())
}

fun Content.contentString(): String {
    val postParagraphs = StringBuilder("")
    blocks?.forEach {
        // Null, empty or single-space text is skipped, so no blank lines appear.
        if (!it.text.isNullOrEmpty() && it.text != " ") {
            if (postParagraphs.isNotEmpty()) postParagraphs.append("\n")
            postParagraphs.append(it.text)
        }
    }
    return postParagraphs.toString()
}
