/*
 * RecyclerView adapter for a paged list of posts. Every holder is built with the context and the
 * optional user or page id, and rows are bound by position. List updates are diffed by post id
 * first, then by full equality.
 */
package valrorio.hub.modules.feed.ui

import android.arch.paging.PagedListAdapter
import android.content.Context
import android.support.v7.util.DiffUtil
import android.view.ViewGroup
import valrorio.hub.modules.post.model.Post

class FeedAdapter(private val context: Context,
                  private val userId: String? = null,
                  private val pageId: String? = null)
    : PagedListAdapter<Post, PostViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // getItem can return null while a placeholder row is not yet loaded, so bindTo receives a
        // nullable post.
        holder.bindTo(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        // viewType is ignored, so every row uses the same holder type.
        return PostViewHolder(context, userId, pageId)
    }


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Post>() {
            override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
                // If the id matches but Post.equals returns false, the row is rebound in place
                // rather than treated as a new item.
                return oldItem == newItem
            }
        }
    }
}
