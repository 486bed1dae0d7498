/*
 * Builds the Dagger graph for notification features. Callers give the builder a registration id, a
 * page size and a device token. The initDagger methods then inject into a profile fragment, two
 * presenters and a registration service.
 */
package valrorio.hub.modules.notifications.usecase

import com.valrorio.hub.MainPresenter
import com.valrorio.hub.modules.notifications.services.RegistrationIntentService
import dagger.BindsInstance
import dagger.Component
import valrorio.hub.modules.notifications.presenter.NotificationsPresenter
import valrorio.hub.modules.profile.fragment.ProfileFragment
import javax.inject.Named

@Component(modules = [NotificationModule::class])
interface NotificationComponent {
    fun initDagger(profile: ProfileFragment)
    fun initDagger(presenter: NotificationsPresenter)
    fun initDagger(mainPresenter: MainPresenter)
    fun initDagger(registrationIntentService: RegistrationIntentService)

    @Component.Builder
    interface Builder {
        // Each value is bound under its @Named qualifier, so the two String values stay separate
        // bindings. Every one must be set before build, or the generated build throws.
        @BindsInstance
        fun registrationId(@Named("registrationId") registrationId: String): Builder

        @BindsInstance
        fun pageSize(@Named("pageSize") pageSize: Int): Builder

        @BindsInstance
        fun deviceId(@Named("fcmtoken") fcmToken: String): Builder

        fun build(): NotificationComponent
    }
}
