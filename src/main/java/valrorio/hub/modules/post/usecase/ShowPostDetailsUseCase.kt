/*
 * Fetches the full details of one post from PostRepository, relaying the Post or a HubError to the
 * callbacks.
 */
package valrorio.hub.modules.post.usecase

import common.base.HubError
import common.base.UseCase
import valrorio.hub.modules.post.model.Post
import valrorio.hub.modules.post.repository.PostRepository
import javax.inject.Inject
import javax.inject.Named

class ShowPostDetailsUseCase @Inject constructor(@Named("postId") val postId: String) : UseCase<Post> {
    /**
     * Each call fetches again, and no Post is kept in this class.
     */
    override fun execute(success: (response: Post) -> Unit, failure: (error: HubError) -> Unit) =
            PostRepository.fetchPostDetails(postId, { success(it) }, { failure(it) })
}
