/*
 * Wraps the given EmptyRecyclerItem as a RecyclerView view holder, exposing it as a property.
 */
package hub.ui.custom_views.recycler_view

import android.support.v7.widget.RecyclerView

class EmptyRecyclerItemViewHolder(val emptyRecyclerItem: EmptyRecyclerItem) :
        RecyclerView.ViewHolder(emptyRecyclerItem)
