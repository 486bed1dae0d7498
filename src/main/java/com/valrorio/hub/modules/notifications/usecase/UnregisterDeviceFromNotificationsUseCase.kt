/*
 * Unregisters the device by passing the injected id, qualified as "registrationId", to
 * NotificationsRepository.unregisterDevice and forwarding its Boolean result or HubError to the
 * callbacks.
 */
package com.valrorio.hub.modules.notifications.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.notifications.repository.NotificationsRepository
import javax.inject.Inject
import javax.inject.Named

class UnregisterDeviceFromNotificationsUseCase @Inject constructor(@Named("registrationId") val registrationId: String) : UseCase<Boolean> {
    override fun execute(success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
        // The returned Disposable lets the caller dispose of the pending call.
        return NotificationsRepository.unregisterDevice(registrationId,
                { success(it) },
                { failure(it) })
    }
}
