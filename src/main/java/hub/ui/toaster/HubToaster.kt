package hub.ui.toaster

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import hub.ui.R

object HubToaster {

    /**
     * show a toast message indicating that there is a problem in the server.
     */
    fun reportServerError(context: Context) {
        val message = context.getString(R.string.error_report_server)
        showToastWithMessage(context, message)
    }

    /**
     * indicates that timeout occurred.
     */
    fun reportTimeoutError(context: Context) {
        val message = context.getString(R.string.error_report_timeout)
        showToastWithMessage(context, message)
    }

    /**
     * indicates that the internet isn't connected.
     */
    fun reportOfflineConnection(context: Context) {
        val message = context.getString(R.string.error_report_offline_connection)
        showToastWithMessage(context, message)
    }

    /**
     * Every report goes through here, so all of them are long toasts with centred text.
     */
    fun showToastWithMessage(context: Context, message: String) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        // The default toast layout shows its text in android.R.id.message; if that view is
        // missing, the text keeps its default alignment.
        val textView = toast.view?.findViewById<TextView>(android.R.id.message)
        textView?.gravity = Gravity.CENTER
        toast.show()
    }
}
