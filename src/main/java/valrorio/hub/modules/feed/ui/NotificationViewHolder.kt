/*
 * Binds one notification row in a paged list. The item view is always created as a
 * NotificationInfo, which is what makes the cast in bindTo hold. A null item means the page is
 * still loading, so the row shows a placeholder. Tapping a bound row opens a screen chosen by the
 * notification's origin. If the notification is unread, the tap also asks the server to mark it
 * read and swaps in the read-state model once that succeeds.
 */
package valrorio.hub.modules.feed.ui

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView

import hub.ui.custom_views.notification_info.NotificationInfo

import valrorio.hub.common.openInBrowser
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.model.NotificationOrigin
import valrorio.hub.modules.notifications.usecase.MarkNotificationAsReadUseCase
import valrorio.hub.modules.post.activity.PostDetailsActivity
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User

import org.jetbrains.anko.sdk21.coroutines.onClick

import timber.log.Timber

class NotificationViewHolder(private val context: Context,
                             private val markNotificationAsReadUseCase: MarkNotificationAsReadUseCase) :
        RecyclerView.ViewHolder(NotificationInfo(context)) {

    fun bindTo(notification: Notification?) {
        val notificationInfo = itemView as NotificationInfo
        notification?.let { validNotification ->
            // A row that showed a placeholder leaves placeholder mode for its notification.
            if (notificationInfo.placeholderMode) notificationInfo.placeholderMode = false
            notificationInfo.model = validNotification.notificationToNotificationViewModel(context, validNotification)
            // Each bind sets the click listener again, so a recycled row acts on the notification
            // it currently shows.
            notificationInfo.onClick {
                openNotificationDetails(validNotification)
                // A null read flag is not treated as unread, so no mark-as-read request is sent
                // for it.
                if (validNotification.isRead == false) {
                    markNotificationAsReadUseCase.execute(validNotification.id!!, success = {
                        notificationInfo.model = validNotification.notificationViewModelAfterReadAction(notificationInfo.model!!)
                    }, failure = {
                        Timber.e(it.throwable)
                    })
                }
            }
        } ?: run { notificationInfo.placeholderMode = true }
    }

    private fun openNotificationDetails(notification: Notification) {
        // Without an origin id nothing opens, even when a web URL is present.
        notification.origin?.id?.let {
            // Post origins are checked first, then profile origins. The browser is used only when
            // the origin is neither of these.
            when {
                notification.origin?.type == NotificationOrigin.Origin.POST -> {
                    val intent = Intent(context, PostDetailsActivity::class.java)
                    intent.putExtra("POST_ID", it)
                    context.startActivity(intent)
                }
                notification.origin?.type == NotificationOrigin.Origin.PROFILE -> {
                    val intent = Intent(context, ProfileActivity::class.java)
                    // The profile screen gets a User object whose only set field is the second
                    // constructor argument, the origin id.
                    intent.putExtra("USER", User(null, it, null, null, null, null, null, null, null))
                    context.startActivity(intent)
                }
                notification.webViewUrl != null -> openInBrowser(context, notification.webViewUrl)
            }
        }
    }
}
