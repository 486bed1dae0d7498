/*
 * Request body pairing plain comment text with the target post id.
 */
package valrorio.hub.modules.post.model

class CommentRequest(val content: String, val postId: String)
