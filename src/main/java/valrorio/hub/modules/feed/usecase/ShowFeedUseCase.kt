package valrorio.hub.modules.feed.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.feed.repository.FeedRepository
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post
import javax.inject.Inject
import javax.inject.Named

class ShowFeedUseCase @Inject constructor(@Named("user") val user: String?,
                                  @Named("pageId") val pageId: String?,
                                  @Named("pageSize") val pageSize: Int) : UseCase<Pages<Post>> {

    /**
     * The interface entry point always fetches page 1; later pages go through the overload below.
     */
    override fun execute(success: (Pages<Post>) -> Unit, failure: (HubError) -> Unit)
            : Disposable = execute(1, success, failure)

    /**
     * The returned Disposable lets the caller cancel the fetch.
     */
    fun execute(page: Int, success: (Pages<Post>) -> Unit, failure: (HubError) -> Unit): Disposable {
        return FeedRepository.fetchFeed(user, pageId, page, pageSize,
                { success.invoke(it) }, { failure.invoke(it) })
    }

}
