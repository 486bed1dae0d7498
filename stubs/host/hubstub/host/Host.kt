/*
 * Stand-in for the Android device that hosts the app: Robolectric runs the app's activities here.
 * It starts the backend replacement, points the app at it through its settings, lets the paused
 * main looper and the app's background work run, follows the activities the app starts and reads
 * what a screen shows. The start command (StartApp) and the tests use it.
 */
package hubstub.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import hubstub.backend.HubBackend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

object Host {

    /**
     * Starts a fresh backend on a free port of 127.0.0.1 and points the app and sign-in at it. The app's
     * singletons are dropped too, as a new process of the app would start without them.
     */
    fun startBackend(user: String? = System.getProperty("hub.signin.user") ?: "u1"): HubBackend {
        for ((type, field, value) in listOf(Triple("common.network.AuthenticationManager", "instance", null),
                Triple("common.network.AuthenticationManager", "authContext", null),
                Triple("common.network.AuthenticationManager", "token", ""),
                Triple("com.valrorio.hub.common.utils.AnalyticsManager", "analyticsManager", null))) {
            Class.forName(type).getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        }
        val backend = HubBackend.start(0)
        System.setProperty("hub.server.url", backend.baseUrl())
        if (user == null) System.clearProperty("hub.signin.user") else System.setProperty("hub.signin.user", user)
        return backend
    }

    /** Runs the main looper and waits for background work until [done] holds or [seconds] pass. */
    fun settle(seconds: Int = 30, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(30)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup()

    /** The next activity the app started, created and resumed as the device would, or null. */
    @Suppress("UNCHECKED_CAST")
    fun nextActivity(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The title and the texts of the visible text views of [activity], in layout order. */
    fun screen(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().trim().replace(Regex("\\s*\n\\s*"), " / "))
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return listOf("[${activity.javaClass.simpleName}] ${activity.title}") + texts
    }
}
