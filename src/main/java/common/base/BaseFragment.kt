/*
 * Fragment base that shows one loading dialog at a time and turns errors into an ERROR state on
 * the subclass's WebServiceStateView. handleError queues each failed call's authentication and
 * retry callbacks. When the view's action button is pressed, it runs the whole authentication
 * queue if the latest error was Authorization, or else the whole retry queue, and then empties
 * that queue. Dialogs and messages are skipped while the fragment has no activity.
 */
package common.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import hub.ui.loading_views.dialog.LoadingDialog
import valrorio.hub.R

abstract class BaseFragment: Fragment(), BaseView {

    private var loadingDialog: Dialog? = null

    override fun showProgress() {
        val activity = getMyActivity()
        // Without an attached activity no dialog can be built, so the call does nothing.
        if (activity != null) {
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog.createDialog(activity, "")
            loadingDialog?.show()
        }
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun getMyActivity(): Activity? {
        return getActivity()
    }

    /**
     * List of Functions to execute if the web service call failed due to an authorization problem (401)
     * Can be one or more depending on the number of the failed calls due to the authorization problem on that screen
     */
    private var authenticationCodes: MutableList<() -> Unit> = ArrayList()

    /**
     * List of Functions to execute when the user presses the Retry button after a failure that is not an authorization problem
     */
    private var retryCodes: MutableList<() -> Unit> = ArrayList()

    /**
     * Callbacks are appended before the view is checked, so they pile up across calls. For
     * example, two calls failing with 401 add two authentication callbacks, and one press after
     * the second error runs both and clears that list, while any queued retry callbacks stay for
     * later.
     */
    override fun handleError(hubError: HubError, authenticationCode: (() -> Unit)?, retryCode: (() -> Unit)?) {

        val activity = getMyActivity()

        if (authenticationCode != null) {
            authenticationCodes.add(authenticationCode)

        }

        if (retryCode != null) {
            retryCodes.add(retryCode)
        }

        // Get the View that should be used to handle & to set the error state
        val webServiceStateView = getWebServiceStateView()
        // This override never calls the BaseView default, so when getWebServiceStateView returns
        // null the error is not shown at all.
        if (webServiceStateView != null) {
            // Without an activity the resources cannot be loaded, so the state and model are left
            // unchanged, although the button handler below is still replaced.
            if (activity != null) {
                webServiceStateView.state = WebServiceStateView.State.ERROR
                // All four cases share the icon and the retry label and differ only in the
                // message; the Authorization message comes from the hub.ui resource class.
                val stateModel = when (hubError) {
                    HubError.Unknown -> {
                        val errorMsg = activity.getString(R.string.error_report_server)
                        val errorIcon = activity.getDrawable(R.drawable.web_service_state_error)
                        val retryBtnText = activity.getString(R.string.web_service_state_retry)
                        WebServiceStateView.Model(errorMsg, errorIcon, retryBtnText)
                    }
                    HubError.Authorization -> {
                        val errorMsg = activity.getString(hub.ui.R.string.error_report_auth)
                        val errorIcon = activity.getDrawable(R.drawable.web_service_state_error)
                        val retryBtnText = activity.getString(R.string.web_service_state_retry)
                        WebServiceStateView.Model(errorMsg, errorIcon, retryBtnText)
                    }
                    HubError.NoConnection -> {
                        val errorMsg = activity.getString(R.string.error_report_offline_connection)
                        val errorIcon = activity.getDrawable(R.drawable.web_service_state_error)
                        val retryBtnText = activity.getString(R.string.web_service_state_retry)
                        WebServiceStateView.Model(errorMsg, errorIcon, retryBtnText)
                    }
                    HubError.Timeout -> {
                        val errorMsg = activity.getString(R.string.error_report_timeout)
                        val errorIcon = activity.getDrawable(R.drawable.web_service_state_error)
                        val retryBtnText = activity.getString(R.string.web_service_state_retry)
                        WebServiceStateView.Model(errorMsg, errorIcon, retryBtnText)
                    }
                }

                webServiceStateView.model = stateModel
            }

            // Each call replaces the handler, so only the latest hubError decides which queue
            // runs.
            webServiceStateView.actionButtonHandler = {

                if (hubError == HubError.Authorization) {
                    for (function in authenticationCodes) {
                        function()
                    }
                    // The list is cleared after running so a later press does not repeat these
                    // callbacks.
                    authenticationCodes.clear()
                } else {
                    for (function in retryCodes) {
                        function()
                    }
                    retryCodes.clear()
                }
            }
        }
    }

    /**
     * Supplies no layout unless a subclass overrides it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }
}
