/*
 * A list of comments plus a total count; both may be null.
 */
package valrorio.hub.modules.post.model

data class Comments(
    var data: List<Comment>?,
    var totalCount: Int?
)
