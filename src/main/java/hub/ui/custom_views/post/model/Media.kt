/*
 * Mutable data holder for two nullable URLs and a nullable media type string.
 */
package hub.ui.custom_views.post.model

import java.net.URL

data class Media(
        var postThumbnail: URL?,
        var postURL: URL?,
        var mediaType: String?
)
