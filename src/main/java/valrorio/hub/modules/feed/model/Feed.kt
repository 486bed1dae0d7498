/*
 * Holds a list of posts and a total count, and either may be null.
 */
package valrorio.hub.modules.feed.model

import valrorio.hub.modules.post.model.Post

data class Feed(
        var posts: List<Post>?,
        var totalCount: Int?
)
