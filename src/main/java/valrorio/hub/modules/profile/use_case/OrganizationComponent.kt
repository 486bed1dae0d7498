/*
 * Dagger component that injects the organization presenter from OrganizationModule, with the user
 * id bound when the component is built.
 */
package valrorio.hub.modules.profile.use_case

import dagger.BindsInstance
import dagger.Component

import valrorio.hub.modules.profile.presenter.OrganizationPresenter

import javax.inject.Named

@Component(modules = [OrganizationModule::class])
interface OrganizationComponent {
    fun initDagger(presenter: OrganizationPresenter)

    @Component.Builder
    interface Builder {
        fun build(): OrganizationComponent

        // Bound under the "user" qualifier that the collaborators use case asks for.
        @BindsInstance
        fun userId(@Named("user") userId: String): Builder
    }
}
