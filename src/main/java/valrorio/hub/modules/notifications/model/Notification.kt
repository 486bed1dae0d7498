package valrorio.hub.modules.notifications.model

import android.content.Context
import hub.ui.custom_views.notification_info.NotificationInfo
import valrorio.hub.common.utils.PublishDateHelper
import valrorio.hub.modules.post.model.Author
import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

data class Notification(

        var id: String?,
        var message: String?,
        var notificationType: String?,
        var origin: NotificationOrigin?,
        var isSeen: Boolean?,
        var isRead: Boolean?,
        var author: Author?,
        var occurredAt: String?,
        val webViewUrl: String?
) {

    companion object {
        /**
         * Shared by all instances. SimpleDateFormat is not thread-safe, so creationDate must not
         * run concurrently.
         */
        private val dateFormat = SimpleDateFormat()
    }

    fun creationDate(): Date? {

        // Reapplied on every call because the formatter is shared. Timestamps are read as UTC;
        // trailing text after the seconds is ignored.
        dateFormat.applyPattern("yyyy-MM-dd'T'HH:mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val occurredAt = this.occurredAt ?: return null

        return try {
            dateFormat.parse(occurredAt)
        } catch (e: ParseException) {
            null
        }

    }

    fun notificationToNotificationViewModel(context: Context, notification: Notification): NotificationInfo.Model {

        // A missing author gives an empty name, but an author without a name gives null.
        val authorName: String? = if (notification.author != null) notification.author?.name else ""

        var postPosterImageURL: URL? = null
        try {
            // A malformed picture URL leaves the image null instead of failing.
            postPosterImageURL = URL(notification.author?.profilePictureUrl)
        } catch (e: MalformedURLException) {
        }

        val message: String = if (notification.message == null) "" else notification.message!!
        val authorInitial = if (notification.author?.alias.isNullOrEmpty()) null else notification.author?.alias
        val authorColor = if (notification.author?.color == null) null else notification.author?.color

        val publishedDateString = PublishDateHelper.getPublishDateAsString(context, notification.creationDate())
        // The unread flag is the inverse of isRead; an unknown isRead counts as unread.
        return NotificationInfo.Model(authorName, message, publishedDateString, postPosterImageURL, notification.isRead?.not() ?: true, authorColor, authorInitial, true)
    }

    fun notificationViewModelAfterReadAction(viewModel: NotificationInfo.Model): NotificationInfo.Model {
        // Mutates this notification, then rebuilds the model with its own message and the unread
        // flag cleared.
        isRead = true
        return NotificationInfo.Model(viewModel.author, message, viewModel.time, viewModel.imageURL, false, viewModel.color, viewModel.authorInitials, true)
    }
}
