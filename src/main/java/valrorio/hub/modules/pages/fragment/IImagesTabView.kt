/*
 * Gives an images screen's presenter its list, pull-to-refresh and empty-message widgets; each
 * getter may return null.
 */
package valrorio.hub.modules.pages.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import common.base.BaseView

interface IImagesTabView : BaseView {
    fun getRecyclerView(): RecyclerView?
    fun getSwipeRefresh(): SwipeRefreshLayout?
    fun getEmptyMessage(): TextView?
}
