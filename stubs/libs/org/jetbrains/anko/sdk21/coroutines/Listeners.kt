// Stand-in for Anko's org.jetbrains.anko.sdk21.coroutines listeners (not served by the registry): onClick and
// onLongClick as the app calls them. Plain function types (no kotlinx-coroutines); the handler gets the view as `it`.
package org.jetbrains.anko.sdk21.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}

/** The long press counts as handled, so no click follows it. */
fun View.onLongClick(handler: (v: View?) -> Unit) {
    setOnLongClickListener { v ->
        handler(v)
        true
    }
}
