/*
 * Marks one post as seen through PostRepository, reporting a Boolean outcome or a HubError.
 */
package valrorio.hub.modules.post.usecase

import common.base.HubError
import common.base.UseCase
import valrorio.hub.modules.post.repository.PostRepository
import javax.inject.Inject
import javax.inject.Named

class MarkAsSeenUseCase @Inject constructor(@Named("postId") val postId: String) : UseCase<Boolean> {
        /**
         * The post id is fixed at construction, so each instance acts on only one post.
         */
        override fun execute(success: (response: Boolean) -> Unit, failure: (error: HubError) -> Unit) =
                PostRepository.markAsSeen(postId, { success(it) }, { failure(it) })
}
