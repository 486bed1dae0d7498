package valrorio.hub.modules.notifications.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import common.base.BaseView

interface INotificationsView : BaseView {

    /**
     * Swipe and list views are declared nullable; only the skeleton list is non-null.
     */
    fun getSwipeRefresh(): SwipeRefreshLayout?

    fun getRecyclerView(): RecyclerView?

    fun getSkeletonRecyclerView(): RecyclerView

    fun markAllAsSeen()
}
