/*
 * Accessors for the views a media tab drives (list, loading state, pull-to-refresh and empty
 * message), each of which may return null, so callers must check before use.
 */
package valrorio.hub.modules.pages.presenter

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import hub.ui.custom_views.web_service_state_view.WebServiceStateView

interface IMediaTabPresenter {
    fun getRecyclerView(): RecyclerView?
    fun getWebServiceStateView(): WebServiceStateView?
    fun getSwipeRefresh(): SwipeRefreshLayout?
    fun getEmptyMessage(): TextView?
}
