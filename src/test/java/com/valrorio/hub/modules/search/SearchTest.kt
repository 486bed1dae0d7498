/*
 * Drives the people search screen through the running app. Each test starts a backend, opens
 * People from the More tab, and waits until both the result counter and the toolbar's search view
 * are up. The tests then type queries, scroll, make the second page fail and recreate the screen.
 * Each one checks the counter, the list, the progress bar and the no-results panel.
 */
package com.valrorio.hub.modules.search

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.valrorio.hub.modules.search.activity.SearchActivity
import com.valrorio.hub.modules.search.fragment.SearchFragment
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
import valrorio.hub.AppTests
import valrorio.hub.R
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var backend: HubBackend
    private lateinit var search: SearchActivity

    @Before fun start() {
        backend = Host.startBackend()
        search = AppTests.people(AppTests.main()) as SearchActivity
        Host.settle { counter().startsWith("Showing") && searchView() != null }
    }

    @After fun stop() = backend.stop()

    private fun list() = search.findViewById<RecyclerView>(R.id.people_list)
    /**
     * Reads "" while the counter is hidden, so a hidden counter can be told apart from any shown
     * text.
     */
    private fun counter() = search.findViewById<TextView>(R.id.results_counter).run { if (isShown) text.toString() else "" }
    /**
     * Null until the toolbar menu with the search item has been inflated, which is why start waits
     * for a non-null value.
     */
    private fun searchView() = search.findViewById<Toolbar>(R.id.search_toolbar).menu.findItem(R.id.action_search)?.actionView as SearchView?
    private fun type(text: String) = searchView()!!.setQuery(text, false)

    /**
     * Typing "omar" must narrow the list to one row. That row's chip button must open
     * ProfileActivity for user u2, and the profile must then load the extra details.
     */
    @Test fun queryShowsMatchingPeopleAndTapOpensTheirProfile() {
        type("omar")
        assertTrue(Host.settle { counter() == "Showing 1 out of 1" })
        assertEquals(1, list().childCount)
        assertTrue(AppTests.shows(search, "Omar Haddad"))

        list().getChildAt(0).findViewById<View>(hub.ui.R.id.accountChipButton).performClick()
        val profile = Host.nextActivity()
        assertTrue(profile is ProfileActivity)
        assertEquals("u2", (profile!!.intent.getSerializableExtra(ProfileActivity.USER) as User).userId)
        assertTrue(Host.settle { AppTests.shows(profile, "Android Developer") })
    }

    /**
     * "om" must leave the very same adapter in place, so a two-letter query starts no search.
     * "zzz" matches no one: the panel shows, the counter is hidden and the list is empty.
     */
    @Test fun shortQueryWaitsAndNoMatchShowsThePanel() {
        val all = list().adapter
        type("om")
        assertSame(all, list().adapter)

        type("zzz")
        val panel = search.findViewById<View>(R.id.no_search_results)
        assertTrue(Host.settle { panel.isShown })
        assertEquals("", counter())
        assertEquals(0, list().adapter!!.itemCount)
    }

    @Test fun scrollingToTheEndLoadsTheSecondPage() {
        // The first page holds 30 of the backend's 32 people. Index 29 is its last row, and
        // scrolling there must fetch the other 2.
        assertEquals("Showing 30 out of 32", counter())
        list().scrollToPosition(29)
        assertTrue(Host.settle { list().adapter!!.itemCount == 32 && counter() == "Showing 32 out of 32" })
        assertEquals(View.GONE, search.findViewById<View>(R.id.search_progress_bar).visibility)
    }

    @Test fun failedSecondPageHidesTheProgressBar() {
        // Stopping the backend makes the second-page request fail. The state view's action button
        // must appear, and the progress bar must still end up hidden.
        backend.stop()
        list().scrollToPosition(29)
        assertTrue(AppTests.waitShown { search.findViewById<View>(R.id.people_webServiceStateView).findViewById(hub.ui.R.id.actionButton) })
        assertEquals(View.GONE, search.findViewById<View>(R.id.search_progress_bar).visibility)
    }

    @Test fun recreatedScreenKeepsOneSearchThatLoads() {
        // Recreates a freshly launched screen. Exactly one SearchFragment must remain afterwards,
        // and it must still load the first page.
        val controller = Host.launch(SearchActivity::class.java).recreate()
        search = controller.get()
        assertTrue(Host.settle { counter() == "Showing 30 out of 32" })
        assertEquals(1, search.supportFragmentManager.fragments.count { it is SearchFragment })
    }
}
