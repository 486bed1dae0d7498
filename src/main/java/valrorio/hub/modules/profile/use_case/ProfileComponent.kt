/*
 * Dagger component that injects the profile presenter's use case from ProfileModule, given the
 * profile's user id when it is built.
 */
package valrorio.hub.modules.profile.use_case

import dagger.BindsInstance
import dagger.Component

import valrorio.hub.modules.profile.presenter.ProfilePresenter

import javax.inject.Named

@Component(modules = [ProfileModule::class])
interface ProfileComponent {
    fun initDagger(presenter: ProfilePresenter)

    @Component.Builder
    interface Builder {
        fun build(): ProfileComponent

        // Bound under the "userId" qualifier that ShowUserProfileUseCase's constructor asks for.
        @BindsInstance
        fun profileUserId(@Named("userId") userId: String): Builder
    }
}
