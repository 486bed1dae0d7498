/*
 * Implements NotificationsDataStore over HTTP by creating a NotificationAPI client from the
 * inherited retrofit instance on every call. Each method runs its request on the io scheduler and
 * delivers the result on the Android main thread, so the callbacks may update UI. Any error is
 * wrapped with HubError.create before it reaches failure. The returned Disposable lets the caller
 * cancel the request. Once it is disposed, neither callback runs.
 */
package valrorio.hub.modules.notifications.repository

import com.valrorio.hub.modules.notifications.model.RegisterNotificationRequest
import com.valrorio.hub.modules.notifications.model.UnregisterNotificationRequest
import common.base.CloudDataStore
import common.base.HubError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import valrorio.hub.modules.notifications.model.MarkAsReadRequest
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.model.NotificationRegistration
import valrorio.hub.modules.post.model.Pages

class NotificationsCloudDataStore : CloudDataStore(), NotificationsDataStore {

  companion object {
    /**
     * This platform code goes with the token in every registration request. Only registerDevice
     * uses it.
     */
    const val ANDROID_PLATFORM_ID = 1
  }

  /**
   * The page is handed to success exactly as Retrofit parsed it.
   */
  override fun fetchNotifications(page: Int, pageSize: Int, success: (Pages<Notification>) -> Unit, failure: (HubError) -> Unit): Disposable {
    return retrofit.create(NotificationAPI::class.java).
      notifications(page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        success.invoke(it)
      }, { failure.invoke(HubError.create(it)) })
  }

  /**
   * The response body is discarded. Reaching onNext is the only signal of success, so success only
   * ever receives true, and a failed call goes to failure instead.
   */
  override fun markAsRead(id: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
    return retrofit.create(NotificationAPI::class.java).
      markAsRead(MarkAsReadRequest(id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        success.invoke(true)
      }, { failure.invoke(HubError.create(it)) })
  }

  /**
   * This takes no id and sends no body. Like markAsRead, it reports only true or a HubError.
   */
  override fun markAsSeen(success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
    return retrofit.create(NotificationAPI::class.java).
      markAsSeen().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        success.invoke(true)
      }, { failure.invoke(HubError.create(it)) })
  }

  /**
   * The token is paired with ANDROID_PLATFORM_ID, and the NotificationRegistration the server
   * returns is passed to success unchanged.
   */
  override fun registerDevice(token: String, success: (NotificationRegistration) -> Unit, failure: (HubError) -> Unit): Disposable {
    return retrofit.create(NotificationAPI::class.java).
        register(RegisterNotificationRequest(ANDROID_PLATFORM_ID, token)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            success.invoke(it)
        }, { failure.invoke(HubError.create(it)) })
  }

  /**
   * The id is wrapped in an UnregisterNotificationRequest. The response body is ignored, and
   * success receives true.
   */
  override fun unregisterDevice(id: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
    return retrofit.create(NotificationAPI::class.java).
        unregister(UnregisterNotificationRequest(id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            success.invoke(true)
        }, { failure.invoke(HubError.create(it)) })
  }
}
