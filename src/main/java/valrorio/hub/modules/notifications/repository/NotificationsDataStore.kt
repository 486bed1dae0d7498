/*
 * Declares the notification operations that NotificationsRepository forwards to. Each method
 * starts an asynchronous request and reports its outcome through the success or failure callback.
 * It returns a Disposable that cancels the request.
 */
package valrorio.hub.modules.notifications.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.model.NotificationRegistration
import valrorio.hub.modules.post.model.Pages

interface NotificationsDataStore {

  fun fetchNotifications(page: Int, pageSize: Int, success: (Pages<Notification>) -> Unit, failure: (HubError) -> Unit): Disposable

  /**
   * In the cloud implementation this Boolean carries nothing beyond completion, because success is
   * only called with true.
   */
  fun markAsRead(id: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable

  fun markAsSeen(success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable

  /**
   * The registration passed to success is the server's reply to this token.
   */
  fun registerDevice(token: String, success: (NotificationRegistration) -> Unit, failure: (HubError) -> Unit): Disposable

  fun unregisterDevice(id: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable

}
