package valrorio.hub.modules.feed.usecase

import dagger.BindsInstance
import dagger.Component
import valrorio.hub.modules.feed.presenter.FeedPresenter
import javax.inject.Named

@Component(modules = [(FeedModule::class)])
interface FeedComponent {

    fun initDagger(presenter: FeedPresenter?)

    @Component.Builder
    interface Builder {
        fun build(): FeedComponent
        @BindsInstance
        fun userId(@Named("user") user: String?): Builder
        @BindsInstance
        fun pageId(@Named("pageId") pageId: String?): Builder
        @BindsInstance
        fun pageSize(@Named("pageSize") pageSize: Int): Builder
    }

}
