/*
 * Sends a reaction on one post through PostRepository.react and relays the Boolean result or a
 * HubError.
 */
package valrorio.hub.modules.post.usecase

import common.base.HubError
import common.base.UseCase
import valrorio.hub.modules.post.repository.PostRepository
import javax.inject.Inject
import javax.inject.Named

class ReactUseCase @Inject constructor(@Named("postId") val postId: String) : UseCase<Boolean> {
        /**
         * The post id comes from construction, so callers give only the callbacks.
         */
        override fun execute(success: (response: Boolean) -> Unit, failure: (error: HubError) -> Unit) =
                PostRepository.react(postId, { success(it) }, { failure(it) })

}
