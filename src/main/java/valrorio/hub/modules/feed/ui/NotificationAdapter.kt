/*
 * Shows paged notifications in a list and diffs pages by id and by equality. Each holder is built
 * with the context and the mark-as-read use case, then bound to the item at its position.
 */
package valrorio.hub.modules.feed.ui

import android.arch.paging.PagedListAdapter
import android.content.Context
import android.support.v7.util.DiffUtil
import android.view.ViewGroup
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.usecase.MarkNotificationAsReadUseCase

class NotificationAdapter(
    private val context: Context,
    private val markNotificationAsReadUseCase: MarkNotificationAsReadUseCase
) : PagedListAdapter<Notification, NotificationViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            // A matching id means the same row; areContentsTheSame then uses equals to decide
            // whether that row must be rebound.
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification) =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    /**
     * parent and viewType are not used, so every row gets the same kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotificationViewHolder(context, markNotificationAsReadUseCase)
}
