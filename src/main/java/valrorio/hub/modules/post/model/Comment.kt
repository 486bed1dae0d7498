/*
 * Post comment with author, nested replies and permissions; creationDate parses the stored UTC
 * timestamp string into a Date.
 */
package valrorio.hub.modules.post.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class Comment(var id: String, var postId: String, var content: Content, var parentId: String, var isReply: Boolean, var author: Author, var replies: Comments?, var createdAt: String, var permissions: Permissions?) {

    /**
     * Draft constructor: blank ids and timestamp, default Author, empty replies, Permissions(true,
     * true).
     */
    constructor(postId: String, content: Content): this("", postId, content, "", false, Author(), Comments(null, null), "", Permissions(true, true))

    companion object {
        // One formatter shared by every Comment; creationDate resets its pattern and zone on each
        // call.
        private val dateFormat = SimpleDateFormat()
    }

    fun creationDate(): Date? {
        dateFormat.applyPattern("yyyy-MM-dd'T'HH:mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        var parsed: Date? = null
        try {
            parsed = dateFormat.parse(createdAt)
        } catch (e: ParseException) {  } // an unparseable timestamp yields null
        return parsed
    }
}
