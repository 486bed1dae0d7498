/*
 * Declares the operations a presenter calls for one post: liking, fetching details, adding,
 * listing and deleting comments, paging reaction and seen authors, and marking the post seen. Each
 * method reports through a success callback or a failure callback carrying a HubError, and returns
 * a Disposable for the running request.
 */
package valrorio.hub.modules.post.presenter

import common.base.HubError

import io.reactivex.disposables.Disposable

import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post

interface IPostHandler {
    fun likeButtonPressed(success:(Boolean)->Unit, failure:(HubError)->Unit):Disposable
    fun fetchPostDetails(success: (Post: Post) -> Unit, failure: (HubError) -> Unit): Disposable
    fun addComment(comment: Comment, success: (Comment) -> Unit, failure: (HubError) -> Unit): Disposable
    /**
     * pageSize sets how many items each page holds; results arrive as Pages of the item type.
     */
    fun getComments(pageSize: Int, success: (Pages<Comment>) -> Unit, failure: (HubError) -> Unit): Disposable
    fun getReactions(pageSize: Int, success: (Pages<Author>) -> Unit, failure: (HubError) -> Unit): Disposable
    fun getSeen(pageSize: Int, success: (Pages<Author>) -> Unit, failure: (HubError) -> Unit): Disposable
    fun markAsSeen(success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable
    fun deleteComment(commentId:String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable
}
