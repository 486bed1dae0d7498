/*
 * Drives the main screen under Robolectric against a backend that is started before each test and
 * stopped after it. The tests reach the screen through AppTests helpers. They read its state back
 * through three things: the fragment in the container, the toolbar title and the bottom
 * navigation. They check tab switching, the notifications badge, overlapping progress dialogs and
 * the More page's route into search.
 */
package valrorio.hub

import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valrorio.hub.modules.more_page.fragment.MorePageFragment
import com.valrorio.hub.modules.search.activity.SearchActivity
import common.network.AuthenticationManager
import hub.ui.extensions.badgeViewId
import hubstub.backend.HubBackend
import hubstub.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import valrorio.hub.modules.feed.fragment.FeedFragment
import valrorio.hub.modules.notifications.fragment.NotificationsFragment
import valrorio.hub.modules.pages.fragment.CategorizedPagesFragment
import valrorio.hub.modules.profile.fragment.ProfileFragment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Set anew by start before every test and stopped by stop after it, so each test gets its own
     * backend.
     */
    private lateinit var backend: HubBackend

    @Before fun start() { backend = Host.startBackend() }
    @After fun stop() = backend.stop()

    /**
     * Null before any fragment is added; the tests tell the tabs apart by the class of this
     * fragment.
     */
    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.container)
    private fun title(main: MainActivity) = main.findViewById<Toolbar>(R.id.my_toolbar).title.toString()

    @Test fun eachTabOpensItsScreenWithItsTitle() {
        val main = AppTests.main()
        assertTrue(shown(main) is FeedFragment)
        assertEquals(main.getString(R.string.feed), title(main))
        // Each Tab pairs a bottom-navigation index with its fragment class, its toolbar title and
        // a text from its seeded content. The feed at index 0 is checked before the loop because
        // it is the screen that opens first.
        for ((index, type, title, text) in listOf(
                Tab(1, CategorizedPagesFragment::class.java, R.string.pages, "Human Resources"),
                Tab(2, NotificationsFragment::class.java, R.string.notifications, "Omar Haddad commented on a post"),
                Tab(3, MorePageFragment::class.java, R.string.more_title, "People"),
                Tab(4, ProfileFragment::class.java, R.string.profile, "Head of Engineering"))) {
            AppTests.tab(main, index).performClick()
            // The loop waits for both the fragment class and the text, so it passes only once the
            // tab's data has loaded and not merely its fragment.
            assertTrue(Host.settle { shown(main)?.javaClass == type && AppTests.shows(main, text) })
            assertEquals(main.getString(title), title(main))
        }
        // Tapping the tab that is already shown must keep the same fragment instance. assertSame
        // compares identity, so a fresh fragment of the same class would fail.
        val profile = shown(main)
        AppTests.tab(main, 4).performClick()
        Host.settle(0)
        assertSame(profile, shown(main))
    }

    @Test fun badgeShowsUnseenCountUntilNotificationsOpen() {
        AuthenticationManager.token = "hub-token-u1" // signed in earlier in this process, as after the splash
        val main = AppTests.main()
        val item = AppTests.tab(main, 2) as ViewGroup
        // The badge view is added only once the unseen count arrives. The test waits for it to
        // exist before reading its text, which is seeded as 3.
        assertTrue(Host.settle { item.findViewById<View>(badgeViewId) != null })
        assertEquals("3", item.findViewById<TextView>(hub.ui.R.id.badgeTextView).text.toString())

        item.performClick()
        // Opening the notifications tab must remove the badge view and leave that menu item
        // checked.
        assertTrue(Host.settle { item.findViewById<View>(badgeViewId) == null })
        assertTrue(main.findViewById<BottomNavigationView>(R.id.navigationView).menu.getItem(2).isChecked)
    }

    @Test fun overlappingProgressEndsWithNoDialogLeft() {
        val main = Host.launch(MainActivity::class.java).get()
        // Two shows and a single hide must still leave no dialog showing, so a second show must
        // not create a dialog that the one hide misses.
        main.showProgress()
        main.showProgress()
        main.hideProgress()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test fun morePeopleOpensSearch() {
        val main = AppTests.main()
        assertTrue(AppTests.people(main) is SearchActivity)
        assertEquals(main.getString(R.string.more_title), title(main))
    }

    /**
     * The loop destructures these fields in declaration order; title is a string resource id that
     * is resolved with getString.
     */
    private data class Tab(val index: Int, val type: Class<out Fragment>, val title: Int, val text: String)
}
