package valrorio.hub

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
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
        Host.settle { shows(main, "Engineering all-hands") }
        return main
    }

    /** Whether a visible text of [activity] starts with [text]. */
    fun shows(activity: Activity, text: String) = Host.screen(activity).any { it.startsWith(text) }

    /** Runs until [view] is shown. */
    fun waitShown(view: () -> View?) = Host.settle { view()?.isShown == true }
}
