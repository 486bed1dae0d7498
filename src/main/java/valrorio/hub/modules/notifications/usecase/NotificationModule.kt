/*
 * Supplies notification use cases to the graph behind the generic UseCase interface, building each
 * one directly with its constructor. No method is scoped, so each injection gets a new instance.
 * The page size and ids arrive as method parameters resolved from the graph.
 */
package valrorio.hub.modules.notifications.usecase

import com.valrorio.hub.modules.notifications.usecase.RegisterDeviceForNotificationsUseCase
import com.valrorio.hub.modules.notifications.usecase.UnregisterDeviceFromNotificationsUseCase
import common.base.UseCase
import dagger.Module
import dagger.Provides
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.model.NotificationRegistration
import valrorio.hub.modules.post.model.Pages

@Module
class NotificationModule {

    @Provides
    fun provideShowNotificationUseCase(pageSize: Int): UseCase<Pages<Notification>> {
        return ShowNotificationsUseCase(pageSize)
    }

    @Provides
    fun provideMarkNotificationsAsSeenUseCase(): UseCase<Boolean> {
        return MarkNotificationsAsSeenUseCase()
    }

    @Provides
    fun provideMarkNotificationAsReadUseCase(): UseCase<Boolean> {
        return MarkNotificationAsReadUseCase()
    }

    @Provides
    fun provideRegisterDeviceForNotification(deviceId: String?): UseCase<NotificationRegistration> {
        return RegisterDeviceForNotificationsUseCase(deviceId!!)
    }

    @Provides
    fun provideUnregisterDeviceForNotification(registrationId: String): UseCase<Boolean> {
        return UnregisterDeviceFromNotificationsUseCase(registrationId)
    }
}
