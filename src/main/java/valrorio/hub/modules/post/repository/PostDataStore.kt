/*
 * Declares the post operations the repository layer calls, each one asynchronous. Each takes
 * callbacks for a result or a HubError and returns a Disposable that lets the caller cancel the
 * pending work.
 */
package valrorio.hub.modules.post.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post

interface PostDataStore {
    fun react(postId: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable
    fun markAsSeen(postId: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable
    fun fetchPostDetails(postId: String, success: (Post) -> Unit, failure: (HubError) -> Unit): Disposable
    /**
     * page and pageSize pick one slice of the list, which arrives wrapped in Pages.
     */
    fun showReactions(postId: String, page: Int, pageSize: Int, success: (Pages<Author>) -> Unit, failure: (HubError) -> Unit): Disposable
    fun showSeen(postId: String, page: Int, pageSize: Int, success: (Pages<Author>) -> Unit, failure: (HubError) -> Unit): Disposable
    fun showComments(postId: String, page: Int, pageSize: Int, success: (Pages<Comment>) -> Unit, failure: (HubError) -> Unit): Disposable
    fun addComment(comment: Comment, success: (Comment) -> Unit, failure: (HubError) -> Unit): Disposable
    fun deleteComment(commentId: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable
}
