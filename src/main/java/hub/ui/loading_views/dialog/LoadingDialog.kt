package hub.ui.loading_views.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import hub.ui.R

/** Helper object used for managing the interaction with the HUB loading dialog. */
internal object LoadingDialog {
    /**
     * Method used for creating a new HUB loading dialog, configured with the created view parameters
     * and the provided loading message.
     *
     * @param[activity] required parameter representing the activity that will be used for showing
     *   the loading dialog.
     * @param[loadingMessage] required parameter representing the loading message that will be
     *   displayed by the loading dialog.
     *
     * @return [Dialog].
     */
    fun createDialog(activity: Activity, loadingMessage: String): Dialog {
        // The view setup runs first, because the logo and message steps look up views inside the
        // dialog's content layout.
        val loadingDialog = Dialog(activity).also { prepareDialogView(loadingDialog = it) }

        prepareLogo(activity = activity, loadingDialog = loadingDialog)
        setLoadingMessage(loadingMessage = loadingMessage, loadingDialog = loadingDialog)

        return loadingDialog
    }

    /**
     * Method use for setting the provided loading message on the provided loading dialog.
     *
     * @param[loadingMessage] required parameter representing the loading message that will be
     *   displayed by the given loading dialog.
     * @param[loadingDialog] the loading dialog that will display the given loading message.
     */
    fun setLoadingMessage(loadingMessage: String, loadingDialog: Dialog) {
        (loadingDialog.findViewById<View>(R.id.loading_message_text_view) as TextView).apply {
            // Can be called again to update a dialog made by createDialog; a dialog without this
            // layout fails the cast.
            text = loadingMessage
        }
    }

    private fun prepareLogo(activity: Activity, loadingDialog: Dialog) {
        (loadingDialog.findViewById<View>(R.id.emblem_image_view) as ImageView).apply {
            Glide.with(activity).load(R.raw.activity_indicator_light_normal).into(this)
        }
    }

    private fun prepareDialogView(loadingDialog: Dialog) {
        loadingDialog.apply {
            // Android requires window features to be requested before content is set, so this must
            // stay ahead of setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses cannot dismiss this dialog, so whoever shows it must also dismiss it.
            setCancelable(false)
            setContentView(R.layout.hub_loading_dialog)
        }
    }
}
