/*
 * Shows a paged list of Page items in AuthorsViewHolder rows, and the diff callback lets the list
 * redraw only the rows whose pages changed.
 */
package valrorio.hub.modules.pages.ui.pages_list

import android.arch.paging.PagedListAdapter
import android.content.Context
import android.support.v7.util.DiffUtil
import android.view.ViewGroup

import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.post.ui.author.AuthorsViewHolder

class PagedPagesAdapter(private val context: Context,
                        private val userId: String? = null)
    : PagedListAdapter<Page, AuthorsViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Page>() {
            // Rows with the same id count as the same item, so an edited page is redrawn in place
            // rather than removed and reinserted; contents are compared with equals.
            override fun areItemsTheSame(oldItem: Page, newItem: Page) =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Page, newItem: Page) =
                    oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: AuthorsViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorsViewHolder {
        return AuthorsViewHolder(context)
    }
}
