// Stand-in for com.github.chrisbanes.photoview.PhotoView (not served by the registry): a plain ImageView (no pinch
// zoom), inflatable from layouts. The app only uses ImageView members on it.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr)
