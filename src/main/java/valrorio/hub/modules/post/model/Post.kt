/*
 * Serializable post record whose fields are all nullable and mutable, including nested child
 * posts. creationDate turns the createdAt text into a Date by applying a pattern and the UTC zone
 * to one formatter shared by every Post, then parsing the text.
 */
package valrorio.hub.modules.post.model

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

data class Post(
    var id: String?,
    var author: Author?,
    var content: Content?,
    var seenCount: Int?,
    var reactionsCount: Int?,
    var commentsCount: Int?,
    var createdAt: String?,
    var attachment: Attachment?,
    var childPosts: MutableList<Post>?,
    var userReaction: ReactionType?,
    var isSeen: Boolean?,
    var postedIn: PostedIn?,
    var webViewUrl: String?

) : Serializable {

    companion object {
        /**
         * Every creationDate call sets this formatter's pattern and zone again, so whatever state
         * it held beforehand does not affect the result.
         */
        private val dateFormat = SimpleDateFormat()
    }

    fun creationDate(): Date? {
        dateFormat.applyPattern("yyyy-MM-dd'T'HH:mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        var parsed: Date? = null
        try {
            parsed = createdAt?.let { dateFormat.parse(it) }
        } catch (exp: ParseException) {
            // an unparseable date yields null, as a missing one does
        }
        return parsed
    }
}
