/*
 * Lets a presenter reach an author-list screen's list and swipe refresh, and ask that screen to
 * invalidate.
 */
package valrorio.hub.modules.post.fragments

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import common.base.BaseView

interface IAuthorView : BaseView {

    fun getRecyclerView(): RecyclerView?

    fun getSwipeRefresh(): SwipeRefreshLayout?

    fun invalidate()
}
