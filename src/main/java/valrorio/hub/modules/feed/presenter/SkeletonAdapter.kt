/*
 * Fills a placeholder list with exactly four post rows. Each PostViewHolder is built with the
 * given context, user id and page id. It is then bound with a null post and its position.
 */
package valrorio.hub.modules.feed.presenter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import valrorio.hub.modules.feed.ui.PostViewHolder

class SkeletonAdapter(private val context: Context,
                      private val userId: String? = null,
                      private val pageId: String? = null) : RecyclerView.Adapter<PostViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder =
            PostViewHolder(context,userId,pageId)

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bindTo(null, position)
    }

    /**
     * A fixed count that does not depend on any loaded data.
     */
    override fun getItemCount(): Int = 4
}
