// Stand-in for Anko's org.jetbrains.anko helpers (not served by the registry): textColor on TextView, and setMargin
// (all four margins alike) on margin layout params such as RelativeLayout.LayoutParams.
package org.jetbrains.anko

import android.view.ViewGroup
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(color) = setTextColor(color)

fun ViewGroup.MarginLayoutParams.setMargin(margin: Int) {
    setMargins(margin, margin, margin, margin)
}
