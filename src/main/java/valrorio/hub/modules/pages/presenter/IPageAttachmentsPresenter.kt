/*
 * Exposes the nullable state view and pull-to-refresh layout that an attachments screen updates
 * while loading.
 */
package valrorio.hub.modules.pages.presenter

import android.support.v4.widget.SwipeRefreshLayout
import hub.ui.custom_views.web_service_state_view.WebServiceStateView

interface IPageAttachmentsPresenter {
    fun getWebServiceStateView(): WebServiceStateView?
    fun getSwipeRefresh(): SwipeRefreshLayout?
}
