package hub.ui.custom_views.post.support

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Shown in place of a post's content when the app cannot show that post; PostView makes a tap
 * open it elsewhere.
 */
class PostUnsupportedView(context: Context, attributeSet: AttributeSet?) : TextView(context, attributeSet) {

    init {
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        text = "This post can't be shown here. Tap to open it."
    }
}
