/*
 * Marks notifications as seen with a single repository call that takes no id. Any success is
 * reported as true, and repository errors go to failure unchanged.
 */
package valrorio.hub.modules.notifications.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.notifications.repository.NotificationsRepository
import javax.inject.Inject

class MarkNotificationsAsSeenUseCase @Inject constructor() : UseCase<Boolean> {
    override fun execute(success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
        return NotificationsRepository.markAsSeen({ success(true) }) {
            failure(it)
        }

    }
}
