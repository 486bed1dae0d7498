/*
 * Adds nullable getters for a screen's list and pull-to-refresh widgets to BaseView.
 */
package valrorio.hub.modules.pages.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import common.base.BaseView

interface ICategorizedPagesView : BaseView {
    fun getRecyclerView(): RecyclerView?
    fun getSwipeRefresh(): SwipeRefreshLayout?
}
