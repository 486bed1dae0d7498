/*
 * Contract for the notifications presenter: marking everything seen and exposing the view's
 * fetch-state and swipe-refresh widgets.
 */
package valrorio.hub.modules.notifications.presenter

import android.support.v4.widget.SwipeRefreshLayout

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

interface INotificationsPresenter {
    fun markAllAsSeen()
    fun getWebServiceStateView(): WebServiceStateView?
    fun getSwipeRefresh(): SwipeRefreshLayout?
}
