/*
 * Exposes read-only, nullable list and state views that a pages screen updates while loading.
 */
package valrorio.hub.modules.pages.presenter

import android.support.v7.widget.RecyclerView
import hub.ui.custom_views.web_service_state_view.WebServiceStateView

interface IPagesPresenter {
    val recyclerView: RecyclerView?
    val webServiceStateView: WebServiceStateView?
}
