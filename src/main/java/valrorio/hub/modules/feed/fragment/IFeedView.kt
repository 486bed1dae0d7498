/*
 * Declares the view-side accessors a feed presenter needs beyond BaseView: the feed list, the
 * skeleton list, pull-to-refresh, the empty label and the scrolling toggles.
 */
package valrorio.hub.modules.feed.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import common.base.BaseView

interface IFeedView : BaseView{
    fun getRecyclerView(): RecyclerView?
    fun getSkeletonRecyclerView(): RecyclerView?
    fun getSwipeRefresh(): SwipeRefreshLayout?
    fun getEmptyPostsLabel(): TextView?
    fun disableScrolling(): Unit?
    fun enableScrolling(): Unit?

}
