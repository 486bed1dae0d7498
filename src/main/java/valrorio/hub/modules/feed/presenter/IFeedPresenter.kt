/*
 * Lets code holding a feed presenter reach its status views, toggle scrolling, and adjust the like
 * or comment counts of the post at a list position.
 */
package valrorio.hub.modules.feed.presenter

import android.support.v4.widget.SwipeRefreshLayout
import android.widget.TextView

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

interface IFeedPresenter {
    fun getWebServiceStateView(): WebServiceStateView?
    fun getSwipeRefresh(): SwipeRefreshLayout?
    fun getEmptyPostsLabel(): TextView?
    fun disableScrolling()
    fun enableScrolling()
    /**
     * liked picks increment or decrement of the reaction count.
     */
    fun postLiked(liked: Boolean, position: Int)
    fun commentAdded(position: Int)
    fun commentDeleted(position: Int)
}
