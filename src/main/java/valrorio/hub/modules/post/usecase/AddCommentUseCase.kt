/*
 * Adds a comment to a post by handing it to PostRepository.addComment and relaying the result to
 * the caller's success or failure callback.
 */
package valrorio.hub.modules.post.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.repository.PostRepository
import javax.inject.Inject

class AddCommentUseCase @Inject constructor() : UseCase<Comment> {
    override fun execute(success: (response: Comment) -> Unit, failure: (error: HubError) -> Unit): Disposable = TODO("not implemented")
    /**
     * The comment arrives per call rather than through injection, and this returns whatever
     * addComment returns.
     */
    fun execute(comment: Comment, success: (response: Comment) -> Unit, failure: (error: HubError) -> Unit) =
            PostRepository.addComment(comment, { success(it) }, { failure(it) })
}
