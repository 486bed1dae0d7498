/*
 * Extension functions on a support-library BottomNavigationView that reach its first child, the
 * menu view: one clears the shifting flags through reflection, and the other adds, updates or
 * removes a text badge on one item. Badges are found again by a fixed view id, so calls with text
 * reuse the badge already on an item rather than stacking new views.
 */
package hub.ui.extensions

import android.annotation.SuppressLint
import android.content.ContentValues.TAG
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.util.Log
import android.view.View
import hub.ui.custom_views.bottom_navigation_badge.BottomNavigationBadge

/**
 * setBadge finds a badge again through this id. If another view with the same id sits inside an
 * item, the safe cast gives null and a second badge is added.
 */
const val badgeViewId = 1000000

@SuppressLint("RestrictedApi")
fun BottomNavigationView.disableShiftMode() {
    val menuView = getChildAt(0) as BottomNavigationMenuView
    try {
        // The shifting flag is private in the support library, so it is cleared via reflection
        val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, false)
        shiftingMode.isAccessible = false
        // Each item view also has its own shifting flag, which is cleared here. The item's current
        // checked state is then applied again.
        for (i in 0 until menuView.childCount) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView
            itemView.setShiftingMode(false)
            itemView.setChecked(itemView.itemData.isChecked)
        }
    } catch (e: NoSuchFieldException) {
        Log.e(TAG, "Unable to get shift mode field", e)
    } catch (e: IllegalStateException) {
        Log.e(TAG, "Unable to change value of shift mode", e)
    }

}

/**
 * Null text removes the item's badge if there is one. Other text creates a badge on the first call
 * and only replaces its model on later calls. The index must be a valid child position, because
 * getChildAt returns null otherwise and the cast fails.
 */
fun BottomNavigationView.setBadge(badgeText: String?, index: Int) {
    if (badgeText != null) {
        val itemView = (getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as BottomNavigationItemView

        var badge = itemView.findViewById<View>(badgeViewId) as? BottomNavigationBadge

        if (badge == null) {
            badge = BottomNavigationBadge(context)

            badge.model = (
                    BottomNavigationBadge.Model(
                            badgeText = badgeText, badgeTextColor = null, badgeBackgroundColor = null
                    )
            )

            // The id is set before the badge is added so that the next call finds this badge
            // instead of creating another.
            badge.setId(badgeViewId)
            itemView.addView(badge)
        } else {
            badge.model = (
                    BottomNavigationBadge.Model(
                            badgeText = badgeText, badgeTextColor = null, badgeBackgroundColor = null
                    )
            )
        }
    } else {
        val itemView = (getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as BottomNavigationItemView
        val badge = itemView.findViewById<View>(badgeViewId) as? BottomNavigationBadge
        if (badge != null) {
            itemView.removeView(badge)
        }
    }
}
