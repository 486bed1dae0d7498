/*
 * Loads notifications one page at a time from the repository, using the page size fixed at
 * construction. The generic execute loads the first page, and the page-taking overload serves
 * later pages. Results and errors go to the callbacks unchanged.
 */
package valrorio.hub.modules.notifications.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.repository.NotificationsRepository
import valrorio.hub.modules.post.model.Pages
import javax.inject.Inject
import javax.inject.Named

class ShowNotificationsUseCase @Inject constructor(@Named("pageSize") val pageSize: Int) :
    UseCase<Pages<Notification>> {
    override fun execute(
        success: (Pages<Notification>) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable {
        // Pages are numbered from 1 here, so the no-argument entry point always asks for the first
        // page.
        return execute(1, success = success, failure = failure)
    }

    fun execute(
        page: Int,
        success: (Pages<Notification>) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable {
        // Every request sends the same pageSize, so only the page number changes between calls.
        return NotificationsRepository.fetchNotifications(page, pageSize, {
            success(it)
        }, {
            failure(it)
        })
    }
}
