/*
 * Marks one notification as read through the repository and reports back through callbacks. The
 * repository's own result is dropped: success always receives true, and failure gets the
 * repository's HubError unchanged.
 */
package valrorio.hub.modules.notifications.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.notifications.repository.NotificationsRepository
import javax.inject.Inject

class MarkNotificationAsReadUseCase @Inject constructor() : UseCase<Boolean> {
    override fun execute(success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
        TODO("not implemented")
    }

    /**
     * Callers pass the notification id here. The Disposable returned is the repository's own, so
     * callers hold it to cancel the request.
     */
    fun execute(id: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
        return NotificationsRepository.markAsRead(id, { success(true) }) {
            failure(it)
        }

    }
}
