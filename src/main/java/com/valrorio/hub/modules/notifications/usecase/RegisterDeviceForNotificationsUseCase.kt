/*
 * Registers the device for notifications by passing the injected token, bound under the qualifier
 * "fcmtoken", to NotificationsRepository.registerDevice and forwarding its result or HubError to
 * the caller's callbacks.
 */
package com.valrorio.hub.modules.notifications.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.notifications.model.NotificationRegistration
import valrorio.hub.modules.notifications.repository.NotificationsRepository
import javax.inject.Inject
import javax.inject.Named

class RegisterDeviceForNotificationsUseCase @Inject constructor(@Named("fcmtoken") val fcmToken: String) : UseCase<NotificationRegistration> {
    /**
     * The repository's Disposable is returned so the caller can dispose of the pending
     * registration.
     */
    override fun execute(success: (NotificationRegistration) -> Unit, failure: (HubError) -> Unit): Disposable {
        return NotificationsRepository.registerDevice(fcmToken,
                { success(it) },
                { failure(it) })
    }
}
