/*
 * RecyclerView holder wrapping a NotificationInfo view; assigning model stores it and passes the
 * same value on to the view's own model.
 */
package hub.ui.custom_views.notification_info

import android.support.v7.widget.RecyclerView

class NotificationInfoViewHolder(val notificationInfo: NotificationInfo): RecyclerView.ViewHolder(notificationInfo){
    var model: NotificationInfo.Model? = null
        set(value) {
            field = value
            notificationInfo.model = value
        }
}
