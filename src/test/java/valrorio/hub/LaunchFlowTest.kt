/*
 * Runs the app's start-up path against a fresh backend. It covers the splash screen's sign-in, the
 * offline dialog and a failed sign-in, then the update screen's mandatory, optional, snoozed and
 * no-update cases, up to MainActivity. Several tests first change the backend's update record or
 * the stored snooze time. updateScreen stores a kept user, so the splash signs in without a tap.
 * It returns the update screen once that screen shows its button or has already started the next
 * activity.
 */
package valrorio.hub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valrorio.hub.modules.manual_update.activity.ManualUpdateActivity
import hubstub.backend.HubBackend
import hubstub.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    private lateinit var backend: HubBackend
    private val app get() = AppTests.app

    @Before fun start() { backend = Host.startBackend() }
    @After fun stop() = backend.stop()

    /** A kept user: the splash signs in without the button and the update screen is next. */
    private fun updateScreen(): Activity {
        AppTests.keepUser("u1")
        Host.launch(SplashActivity::class.java)
        Host.settle(5)
        val next = Host.nextActivity()!!
        assertTrue(next is ManualUpdateActivity)
        // Settling stops in either case: the update button shows, or another activity has started,
        // as when a snooze holds or no update is offered. peekNextStartedActivity leaves that
        // start for the caller's nextActivity to take.
        Host.settle(10) { next.findViewById<View>(R.id.manual_update_update_button)?.isShown == true ||
            shadowOf(app).peekNextStartedActivity() != null }
        return next
    }

    @Test fun signInThenOptionalUpdateThenFeed() {
        // With no kept user the login button shows. Tapping it must store u1 as the user id and
        // finish the splash.
        val splash = Host.launch(SplashActivity::class.java).get()
        val login = splash.findViewById<Button>(R.id.login_btn)
        assertEquals(View.VISIBLE, login.visibility)
        login.performClick()
        Host.settle(5)
        assertEquals("u1", PreferenceManager.getDefaultSharedPreferences(app).getString("USER_ID", ""))
        assertTrue(splash.isFinishing)

        val update = Host.nextActivity()!!
        Host.settle(10) { update.findViewById<View>(R.id.manual_update_later_button)?.isShown == true }
        assertTrue(update.findViewById<TextView>(R.id.manual_update_version).text.contains("1.3.0"))
        update.findViewById<Button>(R.id.manual_update_later_button).performClick()
        Host.settle(2)
        // Tapping Later stores the snooze time. It must be within 60,000 ms, one minute, of now.
        val snoozed = app.getSharedPreferences("SharedDatePreference", 0).getLong("snoozedSince", 0)
        assertTrue(System.currentTimeMillis() - snoozed < 60_000)

        val main = Host.nextActivity()!!
        assertTrue(main is MainActivity)
        Host.settle { AppTests.shows(main, "Engineering all-hands") }
        // The toolbar title must be the feed string, so MainActivity opens on the feed.
        assertEquals(app.getString(R.string.feed), main.findViewById<Toolbar>(R.id.my_toolbar).title)
        assertTrue(AppTests.shows(main, "Engineering all-hands"))
    }

    @Test fun offlineShowsDialogWhoseOkTriesAgain() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        // With no active network, the splash must show its dialog and keep the login button
        // hidden. Pressing OK once the network is back must bring the button up.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Host.launch(SplashActivity::class.java).get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertTrue(splash.findViewById<Button>(R.id.login_btn).visibility != View.VISIBLE)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle(1)
        assertEquals(View.VISIBLE, splash.findViewById<Button>(R.id.login_btn).visibility)
    }

    @Test fun signInFailureClosesTheSplash() {
        // With the hub.signin.user property cleared, sign-in must fail. The splash finishes,
        // starts no other screen and stores no user id.
        System.clearProperty("hub.signin.user")
        val splash = Host.launch(SplashActivity::class.java).get()
        splash.findViewById<Button>(R.id.login_btn).performClick()
        Host.settle(2)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("USER_ID", ""))
    }

    @Test fun mandatoryUpdateOffersOnlyUpdate() {
        backend.store.update.addProperty("isMandatory", true)
        val update = updateScreen()
        // A mandatory update hides Later. Update must open the APK's URL in a VIEW intent.
        assertEquals(View.GONE, update.findViewById<Button>(R.id.manual_update_later_button).visibility)
        update.findViewById<Button>(R.id.manual_update_update_button).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.endsWith("/media/hub-1.3.0.apk"))
    }

    @Test fun updateWithoutItsMandatoryFlagIsOfferedAsOptional() {
        // A record without isMandatory must be treated as optional, so Later is shown.
        backend.store.update.remove("isMandatory")
        assertTrue(updateScreen().findViewById<View>(R.id.manual_update_later_button).isShown)
    }

    @Test fun snoozeHoldsForADay() {
        // A day is 24 × 60 × 60 × 1000 = 86,400,000 ms. A snooze one minute short of that still
        // holds, so the update screen passes straight on to MainActivity.
        val day = 24 * 60 * 60 * 1000L
        app.getSharedPreferences("SharedDatePreference", 0).edit()
            .putLong("snoozedSince", System.currentTimeMillis() - day + 60_000).commit()
        updateScreen()
        assertTrue(Host.nextActivity() is MainActivity)

        // One minute past the day the snooze has run out, and the Later button is offered again.
        app.getSharedPreferences("SharedDatePreference", 0).edit()
            .putLong("snoozedSince", System.currentTimeMillis() - day - 60_000).commit()
        val again = updateScreen()
        assertTrue(again.findViewById<View>(R.id.manual_update_later_button).isShown)
    }

    @Test fun noUpdateGoesStraightToMain() {
        // A backend version equal to the app's own VERSION_NAME means no update, so the update
        // screen passes straight on to MainActivity.
        backend.store.update.addProperty("version", BuildConfig.VERSION_NAME)
        updateScreen()
        assertTrue(Host.nextActivity() is MainActivity)
    }
}
