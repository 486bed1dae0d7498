package common.base

import android.app.Activity
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import hub.ui.toaster.HubToaster
import valrorio.hub.R

/*
A view interface that exposes the essential API members of a View layer (Activity or Fragment)
 */
interface BaseView {

    /*
    Show the loading dialog
     */
    fun showProgress()

    /*
    Hide the loading dialog
     */
    fun hideProgress()

    /**
     * Null when a fragment is not attached. Error and progress handling then skip their UI.
     */
    fun getMyActivity(): Activity?

    fun getWebServiceStateView(): WebServiceStateView?

    fun handleError(hubError: HubError, authenticationCode: (() -> Unit)?, retryCode: (() -> Unit)?)  {

        val activity = getMyActivity()

        if (activity != null) {
            when (hubError) {
                HubError.Unknown -> {
                    HubToaster.reportServerError(activity)
                }
                HubError.Authorization -> {
                    HubToaster.showToastWithMessage(activity, activity.getString(R.string.unauthorized))
                }
                HubError.NoConnection -> {
                    HubToaster.reportOfflineConnection(activity)
                }
                HubError.Timeout -> {
                    HubToaster.reportTimeoutError(activity)
                }
            }
        }
    }
}
