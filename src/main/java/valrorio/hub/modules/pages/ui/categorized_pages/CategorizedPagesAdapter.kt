/*
 * Shows three fixed rows, for departments, communities and promotional pages. Every row uses the
 * same layout and CategorizedViewHolder. onBindViewHolder picks the category by position. If that
 * category has items, it hands the category to the holder. Otherwise it passes null and an
 * empty-state message. The position order in the when block decides which title and data each row
 * gets, so it must match getItemCount.
 */
package valrorio.hub.modules.pages.ui.categorized_pages

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import valrorio.hub.R
import valrorio.hub.modules.pages.model.CategorizedPages

class CategorizedPagesAdapter(private val context : Context, private val categorizedPages : CategorizedPages): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.categorized_pages_view_holder, parent, false)
        // The holder gets the adapter's context, not parent.context. It uses that context to build
        // its inner grid adapter and to start activities.
        return CategorizedViewHolder(context, itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is departments, 1 is communities and 2 is promotional. Any other position
        // matches no branch and leaves the holder unbound, but getItemCount keeps positions within
        // 0..2.
        when (position) {
            0 -> {
                // A null category, null data or an empty list takes the else branch and passes the
                // empty-state message with no category, so the holder shows the message.
                if (categorizedPages.departments?.data?.isNotEmpty() == true) (holder as CategorizedViewHolder).bindData(
                    this.context.getString(R.string.departments),
                    categorizedPages.departments
                )
                else (holder as CategorizedViewHolder).bindData(
                    this.context.getString(R.string.departments),
                    null,
                    this.context.getString(R.string.pages_empty_message)
                )
            }
            // Same rule as position 0, for communities: data must be non-null and non-empty to be
            // shown.
            1 -> {
                if (categorizedPages.communities?.data?.isNotEmpty() == true) (holder as CategorizedViewHolder).bindData(
                    this.context.getString(R.string.communities),
                    categorizedPages.communities
                )
                else (holder as CategorizedViewHolder).bindData(
                    this.context.getString(R.string.communities),
                    null,
                    this.context.getString(R.string.pages_empty_message)
                )
            }
            // Same rule for promotional pages.
            2 -> {
                if (categorizedPages.promotional?.data?.isNotEmpty() == true) (holder as CategorizedViewHolder).bindData(
                    this.context.getString(R.string.promotional),
                    categorizedPages.promotional
                )
                else (holder as CategorizedViewHolder).bindData(
                    this.context.getString(R.string.promotional),
                    null,
                    this.context.getString(R.string.pages_empty_message)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is fixed at three, even when every category is empty, so each row shows either
        // its grid or the empty message.
        return 3
    }
}
