/*
 * Activity base for BaseView and IAuthenticationActivity: progress is one loading dialog, errors
 * use the interface's default toasts because no state view is offered, and re-authentication goes
 * through AuthenticationManager, which also receives every activity result.
 */
package common.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import common.network.AuthenticationManager
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import hub.ui.loading_views.dialog.LoadingDialog

open class BaseActivity : AppCompatActivity(), BaseView, IAuthenticationActivity {

    override fun getWebServiceStateView(): WebServiceStateView? {
        return null
    }

    override fun handleError(hubError: HubError, authenticationCode: (() -> Unit)?, retryCode: (() -> Unit)?) {
        // super<BaseView> selects the interface's default body, which shows a toast for each error
        // kind and never calls either callback.
        super<BaseView>.handleError(hubError, authenticationCode, retryCode)
    }

    var loadingDialog: Dialog? = null

    override fun showProgress() {
        // A dialog still shown from an earlier call is dismissed before its reference is replaced.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog.createDialog(this , "")
        loadingDialog?.show()
    }

    override fun hideProgress() {
        // The dialog is only dismissed; its reference stays set until the next showProgress
        // replaces it.
        loadingDialog?.dismiss()
    }

    override fun getMyActivity(): Activity {
        return this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button and consumes the event.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AuthenticationManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun authenticate(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // The manager is obtained with the application context, while the activity itself is
        // passed to the re-authentication flow.
        AuthenticationManager.getInstance(applicationContext).reAuthenticate(this, {
            onSuccess()
        }, {
            onFailure()
        })
    }
}
