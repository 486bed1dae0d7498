/*
 * Serves as the presenter-side entry point for one post. Each method forwards success and failure
 * callbacks to a use case and returns the RxJava Disposable, so the caller can cancel the work.
 * The injected use cases are set only by initDagger, so it must run before the like, seen,
 * details, add or delete calls. The three paged queries build their own use case on each call
 * instead.
 */
package valrorio.hub.modules.post.presenter

import common.base.HubError

import io.reactivex.disposables.Disposable

import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post
import valrorio.hub.modules.post.usecase.AddCommentUseCase
import valrorio.hub.modules.post.usecase.DaggerPostComponent
import valrorio.hub.modules.post.usecase.DeleteCommentUseCase
import valrorio.hub.modules.post.usecase.MarkAsSeenUseCase
import valrorio.hub.modules.post.usecase.ReactUseCase
import valrorio.hub.modules.post.usecase.ShowCommentsUseCase
import valrorio.hub.modules.post.usecase.ShowPostDetailsUseCase
import valrorio.hub.modules.post.usecase.ShowReactionsUseCase
import valrorio.hub.modules.post.usecase.ShowSeenUseCase

import javax.inject.Inject

/**
 * postId is bound into the Dagger component by initDagger and passed directly to the use cases
 * built by the paged queries.
 */
class PostHandler(private val postId: String) : IPostHandler {
    /**
     * Every lateinit field stays unset until initDagger injects it; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var addCommentUseCase: AddCommentUseCase
    @Inject
    lateinit var deleteCommentUseCase: DeleteCommentUseCase
    @Inject
    lateinit var markAsSeenUseCase: MarkAsSeenUseCase
    @Inject
    lateinit var reactUseCase: ReactUseCase
    @Inject
    lateinit var showCommentsUseCase: ShowCommentsUseCase
    @Inject
    lateinit var showPostDetailsUseCase: ShowPostDetailsUseCase
    @Inject
    lateinit var showReactionsUseCase: ShowReactionsUseCase
    @Inject
    lateinit var showSeenUseCase: ShowSeenUseCase


    /**
     * Builds the component with this handler's postId and a fixed page size of 15, then injects
     * into this instance. That 15 is not used by getReactions, getSeen or getComments, which take
     * pageSize from their caller.
     */
    fun initDagger() {
        DaggerPostComponent.builder().postId(postId)
            .pageSize(15).build().initDagger(this)
    }

    /**
     * Relies on reactUseCase having been injected, as do markAsSeen, fetchPostDetails, addComment
     * and deleteComment.
     */
    override fun likeButtonPressed(
        success: (Boolean) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable = reactUseCase.execute(success, failure)

    override fun markAsSeen(
        success: (Boolean) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable = markAsSeenUseCase.execute(success, failure)

    override fun fetchPostDetails(
        success: (Post) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable = showPostDetailsUseCase.execute(success, failure)

    /**
     * A new use case is built on every call, so the caller's pageSize wins. For example,
     * getReactions(30, ...) builds ShowReactionsUseCase(postId, 30) rather than using the
     * component's 15.
     */
    override fun getReactions(
        pageSize: Int,
        success: (Pages<Author>) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable = ShowReactionsUseCase(postId, pageSize).execute(success, failure)

    override fun getSeen(
        pageSize: Int,
        success: (Pages<Author>) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable = ShowSeenUseCase(postId, pageSize).execute(success, failure)

    override fun getComments(
        pageSize: Int,
        success: (Pages<Comment>) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable = ShowCommentsUseCase(postId, pageSize).execute(success, failure)

    /**
     * The injected use case gets the whole Comment, and success receives the Comment that the use
     * case delivers.
     */
    override fun addComment(
        comment: Comment,
        success: (Comment) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable = addCommentUseCase.execute(comment, success, failure)

    /**
     * Only the comment's id is needed to delete it; success reports the use case's Boolean result.
     */
    override fun deleteComment(
        commentId: String,
        success: (Boolean) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable = deleteCommentUseCase.execute(commentId, success, failure)
}
