/*
 * Shows a paged list of authors in a RecyclerView, one chip per row. The diff callback lets
 * PagedListAdapter match rows by author id and redraw a row only when that author's data differs,
 * and filling in each row is handed to AuthorsViewHolder.
 */
package valrorio.hub.modules.post.ui.author

import android.arch.paging.PagedListAdapter
import android.content.Context
import android.support.v7.util.DiffUtil
import android.view.ViewGroup
import valrorio.hub.modules.post.model.Author

class AuthorsAdapter constructor(private val context: Context) :
    PagedListAdapter<Author, AuthorsViewHolder>(diffCallback) {

    companion object {
        /** Callback for calculating the diff between two non-null items in the list. */
        private val diffCallback = object : DiffUtil.ItemCallback<Author>() {
            override fun areItemsTheSame(oldItem: Author, newItem: Author): Boolean {
                // The same id means the same row, even if other fields have changed.
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: Author, newItem: Author): Boolean {
                // Relies on Author's equals, so a changed field under the same id triggers a
                // rebind of that row.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: AuthorsViewHolder, position: Int) {
        // getItem can return null for a placeholder, and bindTo ignores null.
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorsViewHolder {
        return AuthorsViewHolder(context)
    }
}
