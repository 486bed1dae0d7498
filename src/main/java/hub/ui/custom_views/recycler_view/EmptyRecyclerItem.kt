package hub.ui.custom_views.recycler_view

import android.content.Context
import android.view.View

/**
 * A row with no content, used where an item has nothing to show; it takes no height.
 */
class EmptyRecyclerItem(context: Context) : View(context)
