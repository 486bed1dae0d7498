/*
 * Loads a post's comments page by page from PostRepository, with the post id and page size fixed
 * when the use case is built.
 */
package valrorio.hub.modules.post.usecase

import common.base.HubError
import common.base.UseCase
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.repository.PostRepository
import javax.inject.Inject
import javax.inject.Named

class ShowCommentsUseCase @Inject constructor(@Named("postId") val postId: String, @Named("pageSize") val pageSize: Int) : UseCase<Pages<Comment>> {
    /**
     * The generic entry point always loads page 1, so page numbering starts at 1.
     */
    override fun execute(success: (response: Pages<Comment>) -> Unit, failure: (error: HubError) -> Unit) = execute(1, success, failure)
    /**
     * For example, page 3 with pageSize 20 passes the post id, 3 and 20 to showComments.
     */
    fun execute(page: Int, success: (response: Pages<Comment>) -> Unit, failure: (error: HubError) -> Unit) =
            PostRepository.showComments(postId, page, pageSize, { success(it) }, { failure(it) })
}
