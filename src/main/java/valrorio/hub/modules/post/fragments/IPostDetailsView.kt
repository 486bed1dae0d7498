/*
 * Lets a presenter give a post-details screen its list layout manager and adapter, and report
 * whether the post is liked.
 */
package valrorio.hub.modules.post.fragments

import android.support.v7.widget.RecyclerView

import common.base.BaseView

interface IPostDetailsView : BaseView {

    fun setRecyclerViewAdapter(
            manager: RecyclerView.LayoutManager,
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    )

    fun postLiked(liked: Boolean)
}
