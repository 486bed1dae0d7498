package valrorio.hub

import android.app.Activity
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import hubstub.host.Host
import org.robolectric.RuntimeEnvironment

/** Shared steps of the app's tests; the Host stand-in (stubs/host) runs the app. */
object AppTests {
    val app get() = RuntimeEnvironment.getApplication()

    /** The user id that a past sign-in kept, as AuthenticationManager keeps it. */
    fun keepUser(id: String) =
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USER_ID", id).commit()

    /** MainActivity opened by a signed-in user, settled until the feed's first post shows. */
    fun main(user: String = "u1"): MainActivity {
        keepUser(user)
        val main = Host.launch(MainActivity::class.java).get()
        // No token yet: the first call gets 401 and the feed offers Retry, which signs in again and retries.
        Host.settle { shows(main, "Engineering all-hands") || shows(main, app.getString(R.string.web_service_state_retry)) }
        main.findViewById<View>(hub.ui.R.id.actionButton)?.takeIf { it.isShown }?.performClick()
        Host.settle { shows(main, "Engineering all-hands") }
        return main
    }

    /** The bottom bar's item at [index] (0 feed, 1 pages, 2 notifications, 3 more, 4 profile). */
    fun tab(main: MainActivity, index: Int): View =
        (main.findViewById<ViewGroup>(R.id.navigationView).getChildAt(0) as ViewGroup).getChildAt(index)

    /** Taps More, then People, and returns the activity that opens. */
    fun people(main: MainActivity): Activity? {
        tab(main, 3).performClick()
        val list = { main.findViewById<RecyclerView>(R.id.more_page_recyclerView) }
        Host.settle { (list()?.childCount ?: 0) > 0 }
        list().getChildAt(0).performClick()
        return Host.nextActivity()
    }

    /** Whether a visible text of [activity] starts with [text]. */
    fun shows(activity: Activity, text: String) = Host.screen(activity).any { it.startsWith(text) }

    /** Runs until [view] is shown. */
    fun waitShown(view: () -> View?) = Host.settle { view()?.isShown == true }
}
