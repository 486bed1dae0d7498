/*
 * Returns the default display's width or height in pixels for an Activity, one axis per method;
 * each casts the given Context to Activity, and on any exception, such as a Context that is not an
 * Activity, prints the stack trace and returns 0.
 */
package hub.ui.data.info

import android.app.Activity
import android.content.Context
import android.graphics.Point

object DeviceUIInfo {

    fun getScreenWidth(activity: Context): Int {
        var width = 0
        try {
            val windowManager = (activity as Activity).windowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            width = size.x
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return width
    }

    fun getScreenHeight(activity: Context): Int {

        var height = 0
        try {
            val windowManager = (activity as Activity).windowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            height = size.y
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return height
    }

}
