/*
 * Gives an attachments screen's presenter its list and pull-to-refresh widgets, both nullable.
 */
package valrorio.hub.modules.pages.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import common.base.BaseView

interface IPageAttachmentView:BaseView{
    fun getRecyclerView(): RecyclerView?
    fun getSwipeRefresh(): SwipeRefreshLayout?
}
