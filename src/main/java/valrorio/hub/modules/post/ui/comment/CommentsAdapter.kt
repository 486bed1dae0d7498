/*
 * Shows paged comments in a RecyclerView. Updates are diffed by comment id and then by equality,
 * so only changed rows rebind. Each holder gets the context and deletion callback, and binding
 * passes the position and the attached RecyclerView.
 */
package valrorio.hub.modules.post.ui.comment

import android.arch.paging.PagedListAdapter
import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import valrorio.hub.modules.post.model.Comment

class CommentsAdapter(private val context: Context, private val deletionCallBack: (String) -> Unit) :
    PagedListAdapter<Comment, CommentsViewHolder>(diffCallback) {

    /**
     * Null until onAttachedToRecyclerView runs, and bindTo receives it as is.
     */
    private var recyclerView: RecyclerView? = null

    override fun onBindViewHolder(holder: CommentsViewHolder, position: Int) {
        // getItem can return null for a position whose page has not loaded yet.
        holder.bindTo(getItem(position), position, recyclerView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentsViewHolder =
        CommentsViewHolder(context, deletionCallBack)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                return oldItem == newItem
            }
        }
    }
}
