/*
 * Dagger component that injects a PostHandler with post use cases built by PostModule.
 */
package valrorio.hub.modules.post.usecase

import dagger.BindsInstance
import dagger.Component
import valrorio.hub.modules.post.presenter.PostHandler
import javax.inject.Named

@Component(modules = arrayOf(PostModule::class))
interface PostComponent {
    /**
     * Fills the presenter's injected fields.
     */
    fun initDagger(presenter: PostHandler)

    /**
     * Both values must be given before build(), or Dagger's builder fails.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun postId(@Named("postId") postId: String): Builder
        @BindsInstance
        fun pageSize(@Named("pageSize") pageSize: Int): Builder
        fun build(): PostComponent
    }
}
