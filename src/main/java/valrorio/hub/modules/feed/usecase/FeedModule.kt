package valrorio.hub.modules.feed.usecase

import common.base.UseCase
import dagger.Module
import dagger.Provides
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post
import javax.inject.Named

@Module
class FeedModule {

    /**
     * Exposed only as UseCase<Pages<Post>>, so injection sites depend on the interface, not
     * ShowFeedUseCase.
     */
    @Provides
    fun provideShowFeedUseCase(@Named("user") user: String?,
                               @Named("pageId") pageId: String?,
                               @Named("pageSize") pageSize: Int): UseCase<Pages<Post>> {
        return ShowFeedUseCase(user, pageId, pageSize)
    }

}
