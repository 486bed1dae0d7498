/*
 * Robolectric tests of the profile screens against the backend from Host.startBackend: the profile
 * tab of the signed-in user u1 in MainActivity, ProfileActivity for another user,
 * OrganizationActivity, and sign-out. Helpers open a screen and wait with Host.settle until a name
 * or row shows. Tests then read the header's model, the texts Host.screen collects, and the
 * intents Robolectric records as started. Rows of the organization list are tapped by adapter
 * position, and each tap takes the started intent off Robolectric's queue. The sign-out test reads
 * the backend's store under its lock and checks that preferences, token and cookie end up cleared.
 */
package valrorio.hub.modules.profile

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageInfo
import android.preference.PreferenceManager
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import common.network.AuthenticationManager
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import hub.ui.media.photos_activity.PhotosActivity
import hubstub.backend.HubBackend
import hubstub.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import valrorio.hub.AppTests
import valrorio.hub.AppTests.shows
import valrorio.hub.MainActivity
import valrorio.hub.R
import valrorio.hub.SplashActivity
import valrorio.hub.modules.profile.activity.OrganizationActivity
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.fragment.ProfileFragment
import valrorio.hub.modules.profile.model.User
import valrorio.hub.modules.profile.views.ProfileHeader

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Set in start before each test and stopped after it; its store holds the registrations the
     * sign-out test counts.
     */
    private lateinit var backend: HubBackend
    /**
     * A getter, so AppTests.app is read on each use rather than once when the test instance is
     * built.
     */
    private val app get() = AppTests.app

    @Before fun start() { backend = Host.startBackend() }
    @After fun stop() = backend.stop()

    /** The Profile tab of u1's main screen, settled until the header and the first post show. */
    private fun ownProfile(main: MainActivity = AppTests.main()): MainActivity {
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_profile
        // The settle result is not asserted here; a test whose texts never appear fails on its own
        // later checks instead.
        Host.settle { shows(main, "Lina Farah") && shows(main, "Back from the conference") }
        return main
    }

    /** ProfileActivity for [id], as a chip opens it (a User with the id alone), settled until the header shows [name]. */
    private fun profileOf(id: String, name: String): Activity {
        // Only the second User argument, the id, is set; the header's name comes from the backend
        // once the profile loads.
        val intent = Intent(app, ProfileActivity::class.java).putExtra("USER", User(null, id, null, null, null, null, null, null, null))
        val profile = Host.launch(ProfileActivity::class.java, intent).get()
        Host.settle { profile.findViewById<ProfileHeader>(R.id.profileHeaderView).model?.name == name }
        return profile
    }

    private fun header(screen: Activity) = screen.findViewById<ProfileHeader>(R.id.profileHeaderView)
    /**
     * isShown is false when the button or any ancestor is not visible, so a hidden container also
     * counts as no logout.
     */
    private fun logoutShown(screen: Activity) = screen.findViewById<View>(R.id.logoutButton).isShown

    /** The organization screen the header's organization button opens, settled until its rows show. */
    private fun organization(profile: Activity): Activity {
        profile.findViewById<Button>(R.id.organizationButton).performClick()
        // The assertion below fails if the click started anything other than an
        // OrganizationActivity.
        val org = Host.nextActivity()!!
        assertTrue(org is OrganizationActivity)
        Host.settle { org.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }
        return org
    }

    /** Taps the organization list's row at [position] (a chip's button for a chip) and gives the intent it started. */
    private fun tapRow(org: Activity, position: Int): Intent? {
        val list = org.findViewById<RecyclerView>(R.id.recyclerView)
        // A row off the screen has no view holder, so the list scrolls first and the wait lasts
        // until the holder is laid out.
        list.scrollToPosition(position)
        Host.settle { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (row.findViewById<View>(R.id.accountChipButton) ?: row).performClick()
        // Null when the tap started no activity, as when a toast reports a missing app.
        return shadowOf(app).nextStartedActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(intent: Intent) =
        Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)

    @Test fun ownProfileShowsHeaderPostsAndCoverFullScreen() {
        val main = ownProfile()
        val model = header(main).model!!
        assertEquals(listOf("Lina Farah", "Head of Engineering", "Engineering"), listOf(model.name, model.position, model.department))
        // Only the ends of the photo URLs are checked, leaving the server's host and port out.
        assertTrue(model.coverPhotoUrl!!.endsWith("/media/cover.png"))
        assertTrue(model.profilePhotoUrl!!.endsWith("/media/avatar1.png"))
        assertTrue(shows(main, "Back from the conference"))
        assertTrue(logoutShown(main))

        main.findViewById<View>(R.id.coverImageView).performClick()
        val photos = shadowOf(app).nextStartedActivity
        assertEquals(PhotosActivity::class.java.name, photos.component!!.className)
        // single() fails unless the intent carries exactly one URL, the cover's.
        assertEquals(model.coverPhotoUrl, photos.getStringArrayListExtra("MEDIA_URLS")!!.single())
    }

    @Test fun anotherProfileShowsTheirPostsWithoutLogout() {
        AppTests.main()
        val profile = profileOf("u2", "Omar Haddad")
        Host.settle { shows(profile, "Trying out the hub app") }
        assertEquals(listOf("Omar Haddad", "Android Developer"), Host.screen(profile).subList(1, 3))  // the action bar's chip
        assertTrue(shows(profile, "Happy work anniversary, Omar!"))
        // Another user's profile hides the logout button that the own profile shows.
        assertFalse(logoutShown(profile))
    }

    @Test fun organizationShowsContactsManagerAndReportsWhoseChipsOpenProfiles() {
        val org = organization(ownProfile())
        // Host.screen entries 1 to 10 cover the header, the contacts and the manager; entry 0 is
        // skipped.
        assertEquals(listOf("Lina Farah", "Head of Engineering", "Contacts", "lina.farah@hub.example", "lina.farah", "lina.farah",
            "+1 555 0101", "Reports to", "Samir Nassar", "Chief Executive Officer"), Host.screen(org).subList(1, 11))
        shadowOf(app).checkActivities(true)  // no email or phone app here
        // With checkActivities(true), starting an intent that nothing resolves fails, so the email
        // row at position 1 and the phone row at 4 are expected to show their not-found toasts.
        tapRow(org, 1)
        assertEquals(app.getString(R.string.email_client_not_found), ShadowToast.getTextOfLatestToast())
        tapRow(org, 4)
        assertEquals(app.getString(R.string.phone_app_not_found), ShadowToast.getTextOfLatestToast())
        shadowOf(app).checkActivities(false)
        // With checks off, every intent is recorded; installing a package under this name makes
        // row 2 give that app's chat URI.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.microsoft.office.lync15" })
        assertEquals("ms-sfb://chat?id=lina.farah@hub.example", tapRow(org, 2)!!.dataString)
        assertEquals("market://details?id=com.microsoft.teams&hl=en_US", tapRow(org, 3)!!.dataString)  // no Teams: its store page
        assertEquals("tel:+1 555 0101", tapRow(org, 4)!!.dataString)
        // Positions in this list: 1 to 4 are contacts, 5 the "Reports to" title, 6 the manager's
        // chip, 7 the "Direct reports" title and 8 the first report's chip.
        assertEquals("u5", (tapRow(org, 6)!!.getSerializableExtra("USER") as User).userId)
        assertEquals("Omar Haddad", (tapRow(org, 8)!!.getSerializableExtra("USER") as User).fullName)
        assertTrue(shows(org, "Direct reports"))
    }

    @Test fun organizationOfAUserWithoutPhoneAndOfOneWithoutManager() {
        AppTests.main()
        val u3 = organization(profileOf("u3", "Maya Khoury"))
        // u3 has no phone row, so "Reports to" follows three contact rows and the manager's chip
        // moves from position 6 to 5.
        assertEquals(listOf("Contacts", "maya.khoury@hub.example", "maya.khoury", "maya.khoury", "Reports to", "Lina Farah"),
            Host.screen(u3).dropWhile { it != "Contacts" }.take(6))
        assertEquals("u1", (tapRow(u3, 5)!!.getSerializableExtra("USER") as User).userId)

        val u5 = organization(profileOf("u5", "Samir Nassar"))
        // u5 has no manager: one "Reports to: None" row replaces the title and chip, so the first
        // direct report's chip moves from 8 to 7.
        assertEquals(listOf("+1 555 0105", "Reports to: None", "Direct reports"), Host.screen(u5).dropWhile { it != "Contacts" }.subList(4, 7))
        assertEquals("u1", (tapRow(u5, 7)!!.getSerializableExtra("USER") as User).userId)
    }

    @Test fun signOutUnregistersTheDeviceAndReturnsToTheSplash() {
        AppTests.main()
        val controller = Host.launch(MainActivity::class.java)  // signed in now: its push registration goes through
        // The launch queued the push-registration service; running it is what stores REG_ID and
        // adds the one registration counted below.
        run(shadowOf(app).nextStartedService)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        Host.settle { prefs.contains("REG_ID") }
        assertEquals(1, backend.store.registrations.size)
        // The snooze time and a session cookie are written here so the checks after sign-out can
        // show them cleared.
        app.getSharedPreferences("SharedDatePreference", 0).edit().putLong("snoozedSince", System.currentTimeMillis()).commit()
        CookieManager.getInstance().setCookie(backend.baseUrl(), "session=1")

        val main = ownProfile(controller.get())
        main.findViewById<Button>(R.id.logoutButton).performClick()
        assertTrue(main.isFinishing)
        controller.pause().stop().destroy()  // the device ends the finished screen before the backend answers
        val splash = Host.nextActivity()!!
        assertTrue(splash is SplashActivity)
        assertEquals(View.VISIBLE, splash.findViewById<Button>(R.id.login_btn).visibility)
        // The backend changes registrations inside synchronized(store) on its own threads, so the
        // store is read under the same lock.
        Host.settle { synchronized(backend.store) { backend.store.registrations.isEmpty() } && !prefs.contains("FCMTOKEN") }
        assertTrue(backend.store.registrations.isEmpty())
        assertNull(prefs.getString("FCMTOKEN", null))
        // The snooze time written above is expected back at its default of 0.
        assertEquals(0L, app.getSharedPreferences("SharedDatePreference", 0).getLong("snoozedSince", 0))
        assertNull(prefs.getString("USER_ID", null))
        assertNull(prefs.getString("USER_ACCESS_TOKEN", null))
        assertEquals("", AuthenticationManager.token)
        assertNull(CookieManager.getInstance().getCookie(backend.baseUrl()))
    }

    @Test fun recreatedProfileAndOrganizationScreensLoadAgain() {
        AppTests.main()
        val intent = Intent(app, ProfileActivity::class.java).putExtra("USER", User(null, "u2", null, null, null, null, null, null, null))
        // Recreated before any wait, so the new screen must fetch the profile itself.
        val profile = Host.launch(ProfileActivity::class.java, intent).recreate().get()
        assertTrue(Host.settle { header(profile).model?.name == "Omar Haddad" && shows(profile, "Trying out the hub app") })

        profile.findViewById<Button>(R.id.organizationButton).performClick()
        // The intent the organization button started is launched through Host.launch so that this
        // screen too can be recreated.
        val org = Host.launch(OrganizationActivity::class.java, shadowOf(app).nextStartedActivity).recreate().get()
        assertTrue(Host.settle { org.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 })
        assertTrue(shows(org, "Reports to"))
    }

    @Test fun profileRetryEndsFetchingAndAHeaderPhotoHidesTheAlias() {
        val main = ownProfile()
        val state = main.findViewById<WebServiceStateView>(R.id.profile_webServiceStateView)
        // What the state view's Retry runs after the profile alone failed to load.
        main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().presenter!!.retry()
        // retry sets FETCHING at once, before any answer arrives; the wait then needs the fetch to
        // finish.
        assertEquals(WebServiceStateView.State.FETCHING, state.state)
        assertTrue(Host.settle { state.state == WebServiceStateView.State.FINISHED_FETCHING })

        // A header built outside any screen, given a page model with an alias and a color but no
        // profile photo.
        val page = ProfileHeader(main)
        page.model = ProfileHeader.Model("Design", "Group Page", null, null, null, alias = "DE", colorId = "#3366CC")
        // Without a profile photo, the alias text is shown.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.profileAliasTextView).visibility)
        page.model = page.model!!.copy(profilePhotoUrl = header(main).model!!.profilePhotoUrl)
        // Giving the same model a photo URL, here u1's, hides the alias.
        assertEquals(View.GONE, page.findViewById<View>(R.id.profileAliasTextView).visibility)
    }
}
