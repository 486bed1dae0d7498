/*
 * Holder for a TextViewRecyclerItem; assigning model keeps the reference and passes it to the item
 * view, whose setter redraws the text and divider.
 */
package hub.ui.custom_views.recycler_view

import android.support.v7.widget.RecyclerView

class TextViewRecyclerItemViewHolder(val textViewRecyclerItem: TextViewRecyclerItem) :
        RecyclerView.ViewHolder(textViewRecyclerItem) {

    var model: TextViewRecyclerItem.Model? = null
        set(value) {
            field = value
            textViewRecyclerItem.model = value
        }
}
