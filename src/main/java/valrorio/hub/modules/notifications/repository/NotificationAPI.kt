/*
 * Declares the notification HTTP endpoints as Retrofit methods that each return an RxJava
 * Observable. NotificationsCloudDataStore builds a client from this interface with retrofit.create
 * and subscribes to these calls. Each call emits one parsed response or an error.
 */
package valrorio.hub.modules.notifications.repository

import com.valrorio.hub.modules.notifications.model.RegisterNotificationRequest
import com.valrorio.hub.modules.notifications.model.UnregisterNotificationRequest
import io.reactivex.Observable
import valrorio.hub.modules.notifications.model.MarkAsReadRequest
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.model.NotificationRegistration
import valrorio.hub.modules.post.model.Pages
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationAPI {

  /**
   * The page number and page size are sent as the query parameters page and top, and the reply is
   * parsed into a Pages of Notification.
   */
  @GET("/api/notifications")
  fun notifications(@Query("page") page: Int, @Query("top") pageSize: Int): Observable<Pages<Notification>>

  @Headers("Content-type: application/json")
  @POST("/api/notifications/read")
  fun markAsRead(@Body request: MarkAsReadRequest):  Observable<ResponseBody>

  /**
   * This call sends no body, and unlike the other POST calls it has no Content-type header.
   */
  @POST("/api/notifications/seen")
  fun markAsSeen():  Observable<ResponseBody>

  /**
   * This is the only POST here that returns a parsed model. The read, seen and unregister calls
   * return a raw ResponseBody, which the data store ignores.
   */
  @Headers("Content-type: application/json")
  @POST("/api/notifications/register")
  fun register(@Body registerNotificationModel: RegisterNotificationRequest):  Observable< NotificationRegistration>

  @Headers("Content-type: application/json")
  @POST("/api/notifications/unregister")
  fun unregister(@Body unregisterNotificationRequest: UnregisterNotificationRequest):  Observable< ResponseBody>

}
