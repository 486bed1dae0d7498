package hub.ui.loading_views.mini

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import hub.ui.R

/**
 * Created only through newInstance. The layout is inflated with attachToRoot false, so the parent
 * only supplies layout params, and the caller must add getMiniLoadingView() to a container itself.
 */
internal class MiniLoadingView
private constructor(
    context: Context,
    inflater: LayoutInflater,
    viewGroup: ViewGroup,
    loadingMessage: String
) {
    /** The mini loading view. */
    private val miniLoadingView: ViewGroup =
        inflater.inflate(R.layout.hub_mini_loading_view, viewGroup, false) as ViewGroup

    // This runs after the miniLoadingView initializer above it, because Kotlin initializes in
    // declaration order; moving the block higher would touch an uninitialized view.
    init {
        prepareLoadingMessageTextView(loadingMessage)
        prepareLoadingIndicators(context)
    }

    /*
    Public API.
     */

    /**
     * Method used for getting the view of the mini loading view.
     *
     * @return [View].
     */
    fun getMiniLoadingView(): View = miniLoadingView

    /*
    Private API.
     */

    private fun prepareLoadingIndicators(context: Context) {
        miniLoadingView.findViewById<ImageView>(R.id.loading_image_view).apply {
            // The Glide request follows the lifecycle of the given context, so with an activity
            // context it stops when that activity is destroyed.
            Glide.with(context).load(R.raw.activity_indicator_light_normal).into(this)
        }
    }

    private fun prepareLoadingMessageTextView(loadingMessage: String) {
        val miniLoadingMessageTextView: TextView =
            miniLoadingView.findViewById(R.id.loading_message_text_view)
        miniLoadingMessageTextView.text = loadingMessage
    }

    /*
    Companion.
     */

    companion object {

        /**
         * Method used for creating a new instance of type [MiniLoadingView], configured with the
         * received parameters.
         *
         * @param[context] parameter representing the Android context that will be used for
         *   inflating the view.
         * @param[inflater] parameter representing the layout inflater that will be used for
         *   inflating the view.
         * @param[listView] parameter representing the view group which will act as the parent of
         *   this view.
         * @param[loadingMessage] required parameter representing the loading message that will be
         *   displayed by the mini loading view.
         *
         * @return [MiniLoadingView].
         */
        fun newInstance(
            context: Context,
            inflater: LayoutInflater,
            listView: ViewGroup,
            loadingMessage: String
        ): MiniLoadingView = MiniLoadingView(context, inflater, listView, loadingMessage)
    }
}
