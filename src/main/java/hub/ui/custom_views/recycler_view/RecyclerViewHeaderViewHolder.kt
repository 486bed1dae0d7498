/*
 * Holder for a RecyclerViewHeader whose model setter stores the value and forwards it to the view,
 * which rebinds it.
 */
package hub.ui.custom_views.recycler_view

import android.support.v7.widget.RecyclerView

class RecyclerViewHeaderViewHolder(val headerView: RecyclerViewHeader) : RecyclerView.ViewHolder(headerView) {

    var model: RecyclerViewHeader.Model? = null
        set(value) {
            field = value
            headerView.model = value
        }
}
