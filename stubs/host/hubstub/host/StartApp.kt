/*
 * The start command's host run (see README): launches the app from its launcher activity under
 * Robolectric against the backend replacement, taps Login as the user would, follows each activity
 * the app starts and prints what each screen shows.
 */
package hubstub.host

import android.app.Activity
import android.widget.Button
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valrorio.hub.R
import valrorio.hub.SplashActivity

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = Host.startBackend()
        var activity: Activity? = Host.launch(SplashActivity::class.java).get()
        while (activity != null) {
            Host.settle(3)
            println(Host.screen(activity).joinToString("\n  "))
            // The user's part: Login on the splash, Later on an optional update.
            for (id in intArrayOf(R.id.login_btn, R.id.manual_update_later_button)) {
                val button = activity.findViewById<Button?>(id)
                if (button?.isShown == true) {
                    println("  -> tap ${button.text}")
                    button.performClick()
                    Host.settle(3)
                }
            }
            activity = Host.nextActivity()
        }
        backend.stop()
    }
}
