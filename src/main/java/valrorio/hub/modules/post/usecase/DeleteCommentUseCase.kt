/*
 * Deletes a comment by its id through PostRepository.deleteComment and relays the Boolean result
 * or a HubError to the callbacks.
 */
package valrorio.hub.modules.post.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.post.repository.PostRepository
import javax.inject.Inject

class DeleteCommentUseCase @Inject constructor() : UseCase<Boolean> {
    override fun execute(success: (response: Boolean) -> Unit, failure: (error: HubError) -> Unit): Disposable = TODO("not implemented")
    /**
     * The comment id is given per call, so one injected instance can delete any number of
     * comments.
     */
    fun execute(commentId: String, success: (response: Boolean) -> Unit, failure: (error: HubError) -> Unit) = PostRepository.deleteComment(commentId, { success(it) }, { failure(it) })
}
