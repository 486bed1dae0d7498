/*
 * Gives static access to notification operations. Each companion method gets a data store from
 * NotificationsDataStoreFactory and forwards its arguments and callbacks unchanged. It returns
 * that store's Disposable. No state is kept between calls, so every call uses a fresh store
 * instance. Threading comes from the store, which in the cloud version delivers callbacks on the
 * main thread.
 */
package valrorio.hub.modules.notifications.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.model.NotificationRegistration
import valrorio.hub.modules.post.model.Pages

class NotificationsRepository {
  companion object {

    /**
     * The page and pageSize values pass straight through to the top and page query parameters,
     * with no range check here.
     */
    fun fetchNotifications(page: Int, pageSize: Int, success: (Pages<Notification>) -> Unit, failure: (HubError) -> Unit): Disposable {
      return NotificationsDataStoreFactory.dataStore().fetchNotifications(page, pageSize, success, failure)
    }

    fun markAsRead(id: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
      return NotificationsDataStoreFactory.dataStore().markAsRead(id, success, failure)
    }

    fun markAsSeen(success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
      return NotificationsDataStoreFactory.dataStore().markAsSeen(success, failure)
    }

    /**
     * The caller should hold the returned Disposable, because disposing it is the only way to stop
     * the callbacks from running after the request completes.
     */
    fun registerDevice(token: String, success: (NotificationRegistration) -> Unit, failure: (HubError) -> Unit): Disposable {
      return NotificationsDataStoreFactory.dataStore().registerDevice(token, success, failure)
    }

    fun unregisterDevice(id: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
        return NotificationsDataStoreFactory.dataStore().unregisterDevice(id, success, failure)
    }
  }
}
