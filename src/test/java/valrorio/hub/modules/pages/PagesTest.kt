/*
 * Covers the Pages tab and the screens reached from it: category lists, a page's summary, info,
 * files and media, and reloading after recreation. Views are found by their visible text. text
 * walks the shown view tree, and tap climbs from that text to the nearest view that takes taps. A
 * tap's screen comes either from Host.nextActivity or, through start, from a controller that can
 * recreate it as a rotation does. The qualifier sets a tall screen, so more rows are laid out
 * without scrolling.
 */
package valrorio.hub.modules.pages

import android.app.Activity
import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.TabLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.valrorio.hub.modules.pages.activity.PageMediaActivity
import com.valrorio.hub.modules.pages.fragment.VideosTabFragment
import hub.ui.media.photos_activity.PhotosActivity
import hubstub.backend.HubBackend
import hubstub.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import valrorio.hub.AppTests
import valrorio.hub.AppTests.shows
import valrorio.hub.R
import valrorio.hub.modules.pages.activity.PageAttachmentsActivity
import valrorio.hub.modules.pages.activity.PageDetailsActivity
import valrorio.hub.modules.pages.activity.PageSummaryActivity
import valrorio.hub.modules.pages.activity.PagesActivity
import valrorio.hub.modules.pages.fragment.CategorizedPagesFragment
import valrorio.hub.modules.pages.fragment.ImagesTabFragment
import valrorio.hub.modules.pages.fragment.PageAttachmentFragment
import valrorio.hub.modules.pages.fragment.PageDetailsFragment
import valrorio.hub.modules.pages.fragment.PageSummaryFragment
import valrorio.hub.modules.pages.fragment.PagesFragment
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PagesTest {
    private lateinit var backend: HubBackend
    private val app get() = AppTests.app

    @Before fun start() { backend = Host.startBackend() }
    @After fun stop() = backend.stop()

    /** The shown text view whose text is [text]. */
    private fun text(activity: Activity, text: String): TextView {
        // Hidden views and their subtrees are skipped, so text in a tab or layout that is not
        // shown never matches.
        fun find(v: View): TextView? = when {
            !v.isShown -> null
            // The whole text must match; a view that only contains it does not count.
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // The search is depth-first in child order, so the first match in layout order wins. On
        // failure, the message lists the screen's texts.
        return find(activity.window.decorView) ?: throw AssertionError("no \"$text\" in ${Host.screen(activity)}")
    }

    /** Taps [text] where a user would: its view, or the nearest one (or chip overlay button) that takes taps. */
    private fun tap(activity: Activity, text: String) {
        var v: View = text(activity, text)
        // Climbs until it reaches a view with a click listener. At each level a sibling Button
        // with a listener is preferred over the parent, which handles chips whose tap target is an
        // overlay button.
        while (!v.hasOnClickListeners()) {
            val parent = v.parent as ViewGroup
            v = (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { it is Button && it.hasOnClickListeners() } ?: parent
        }
        v.performClick()
    }

    private fun pagesTab(): Activity {
        val main = AppTests.main()
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_pages
        // A chip from the first category and one from the last are both awaited, so every category
        // has loaded.
        Host.settle { shows(main, "Promotional") && shows(main, "Engineering") }
        return main
    }

    /** The summary of the page named [name], opened from its chip in the Pages tab. */
    private fun openPage(name: String): Activity {
        tap(pagesTab(), name)
        val page = Host.nextActivity()!!
        assertTrue(page is PageSummaryActivity)
        // The name is awaited because the summary fills in after the activity starts; the result
        // of settle is not asserted.
        Host.settle { page.findViewById<TextView>(R.id.nameTextView).text == name }
        return page
    }

    private fun headerButton(page: Activity, id: Int): Activity {
        page.findViewById<View>(id).performClick()
        return Host.nextActivity()!!
    }

    /** Taps [id] in [page] and starts the screen it opens, keeping its controller to recreate it as a rotation does. */
    private fun <T : Activity> start(page: Activity, id: Int, type: Class<T>): ActivityController<T> {
        page.findViewById<View>(id).performClick()
        // Returns the controller from Host.launch, so the test can call recreate on it.
        return Host.launch(type, shadowOf(app).nextStartedActivity)
    }

    /**
     * Lists only the fragments held directly by the activity's support manager, filtered to type
     * T.
     */
    private inline fun <reified T> fragments(activity: Activity) =
        (activity as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<T>()

    /**
     * Both media tab fragments use the same media_recyclerView id, so this serves for photos and
     * videos alike.
     */
    private fun recycler(fragment: android.support.v4.app.Fragment) =
        fragment.view!!.findViewById<RecyclerView>(R.id.media_recyclerView)

    @Test fun categoriesShowPageChipsAndShowMoreListsTheType() {
        val main = pagesTab()
        for (s in listOf("Departments", "Engineering", "Legal", "Communities", "Running Club", "Book Club", "Promotional", "Summer Offers"))
            assertTrue(s, shows(main, s))
        // Operations is left off the tab, and exactly one show_more appears. The list it opens
        // holds Operations and only Departments pages.
        assertFalse(shows(main, "Operations"))
        assertEquals(1, Host.screen(main).count { it == app.getString(R.string.show_more) })

        tap(main, app.getString(R.string.show_more))
        val list = Host.nextActivity()!!
        assertTrue(list is PagesActivity)
        assertTrue(Host.settle { shows(list, "Operations") })
        // The list's toolbar is titled with the type it was opened for.
        assertEquals("Departments", list.findViewById<Toolbar>(R.id.pages_toolbar).title)
        assertTrue(shows(list, "Engineering") && !shows(list, "Running Club"))
    }

    @Test fun emptyCategoryShowsTheEmptyMessage() {
        // Removing p10 leaves a category empty, so it shows pages_empty_message and Summer Offers
        // is gone.
        backend.store.pages.remove("p10")
        val main = pagesTab()
        assertTrue(shows(main, app.getString(R.string.pages_empty_message)))
        assertFalse(shows(main, "Summer Offers"))
    }

    @Test fun pageSummaryShowsHeaderAndPostsAndCoverOpensFullScreen() {
        val page = openPage("Engineering")
        assertTrue(Host.settle { shows(page, "Code freeze starts Monday") })
        assertTrue(shows(page, "Engineering all-hands") && shows(page, "Department Page"))
        // media and files are format strings; filled with 4 and 1, they must match the page's
        // media and file counts.
        assertTrue(shows(page, app.getString(R.string.media, 4)))
        assertTrue(shows(page, app.getString(R.string.files, 1)))
        // A post from another page must not appear on this page.
        assertFalse(shows(page, "Summer offers"))

        page.findViewById<View>(R.id.coverImageView).performClick()
        val photos = shadowOf(app).nextStartedActivity
        assertEquals(PhotosActivity::class.java.name, photos.component!!.className)
        // The cover URL is the server root (baseUrl minus its trailing api/) followed by
        // media/cover.png, and only that single image is passed.
        assertEquals(listOf(backend.baseUrl().removeSuffix("api/") + "media/cover.png"), photos.getStringArrayListExtra("MEDIA_URLS"))
    }

    @Test fun pageOpenedByIdIsFetched() {
        AppTests.main()
        val page = Host.launch(PageSummaryActivity::class.java,
            Intent(app, PageSummaryActivity::class.java).putExtra(PageSummaryActivity.PAGE_ID, "p7")).get()
        assertTrue(Host.settle { shows(page, "Operations") })
        assertTrue(shows(page, "OP"))
        // A page with no media or files shows the no_media and no_files texts.
        assertTrue(shows(page, app.getString(R.string.no_media)))
        assertTrue(shows(page, app.getString(R.string.no_files)))

        // Fetched again on its own, as its Retry does: the progress it shows goes once the page is in.
        fragments<PageSummaryFragment>(page).single().summaryPresenter!!.retry()
        assertTrue(Host.settle { !page.findViewById<View>(R.id.page_summary_webServiceStateView).isShown })
    }

    @Test fun pageListsLoadAgainWhenRecreated() {
        val main = pagesTab() as AppCompatActivity
        // As the system restores it, through its no-argument constructor.
        main.supportFragmentManager.beginTransaction().replace(R.id.container, CategorizedPagesFragment()).commit()
        assertTrue(Host.settle { shows(main, "Promotional") && shows(main, "Engineering") })

        val list = start(main, R.id.categorized_pages_button, PagesActivity::class.java)
        assertTrue(Host.settle { shows(list.get(), "Operations") })
        // recreate destroys and rebuilds the activity. The data must load again, and exactly one
        // PagesFragment may exist, not a restored one plus a new one.
        list.recreate()
        assertTrue(Host.settle { shows(list.get(), "Operations") })
        assertEquals(1, fragments<PagesFragment>(list.get()).size)
    }

    @Test fun pageScreensLoadAgainWhenRecreated() {
        AppTests.main()
        val byId = Host.launch(PageSummaryActivity::class.java,
            Intent(app, PageSummaryActivity::class.java).putExtra(PageSummaryActivity.PAGE_ID, "p1"))
        assertTrue(Host.settle { shows(byId.get(), "Code freeze starts Monday") })
        // get on the controller that recreate returns is the new instance; the earlier reference
        // to the page is no longer on screen.
        val page = byId.recreate().get()
        assertTrue(Host.settle { page.findViewById<TextView>(R.id.nameTextView).text == "Engineering" && shows(page, "Code freeze starts Monday") })
        assertEquals(1, fragments<PageSummaryFragment>(page).size)

        // The info and files screens are each checked against a text from their own data. The sum
        // counts whichever fragment type a screen holds, and it must be exactly one.
        for ((id, type, text) in listOf(Triple(R.id.pageInfoButton, PageDetailsActivity::class.java, "Omar Haddad"),
                Triple(R.id.pageFilesButton, PageAttachmentsActivity::class.java, "release-plan.pdf"))) {
            val screen = start(page, id, type)
            assertTrue(Host.settle { shows(screen.get(), text) })
            screen.recreate()
            assertTrue(text, Host.settle { shows(screen.get(), text) })
            assertEquals(1, fragments<PageDetailsFragment>(screen.get()).size + fragments<PageAttachmentFragment>(screen.get()).size)
        }

        val media = start(page, R.id.pageMediaButton, PageMediaActivity::class.java)
        // The Engineering page has 3 photos; its videos tab, checked below, has 1.
        assertTrue(Host.settle { recycler(fragments<ImagesTabFragment>(media.get()).single()).childCount == 3 })
        media.recreate()
        assertTrue(Host.settle { recycler(fragments<ImagesTabFragment>(media.get()).single()).childCount == 3 })
        // The videos tab is selected only after recreation, so its fragment must still appear when
        // the tab is chosen.
        media.get().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        assertTrue(Host.settle { recycler(fragments<VideosTabFragment>(media.get()).single()).childCount == 1 })
    }

    @Test fun infoShowsLeaderReportsAndCollaboratorsAndAChipOpensTheProfile() {
        val info = headerButton(openPage("Engineering"), R.id.pageInfoButton)
        assertTrue(info is PageDetailsActivity)
        assertTrue(Host.settle { shows(info, "Nour Aziz") })
        for (s in listOf("Builds and runs the company's apps", "Leader", "Lina Farah", "Direct reports", "Omar Haddad",
                "Maya Khoury", "Recent collaborators", "Karim Saleh"))
            assertTrue(s, shows(info, s))

        // tap climbs from the name to the chip's clickable view; the profile it opens must carry
        // the User for u2.
        tap(info, "Omar Haddad")
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("u2", (profile.getSerializableExtra("USER") as User).userId)
    }

    @Test fun infoOfAPageWithoutLeaderReadsNone() {
        val info = headerButton(openPage("Sales"), R.id.pageInfoButton)
        assertTrue(Host.settle { shows(info, "Customers and contracts.") })
        val none = app.getString(R.string.none)
        // Each empty group reads as its label followed by ": " and the none string.
        for (s in listOf("Leader", "Direct reports", "Recent collaborators")) assertTrue(s, shows(info, "$s: $none"))
    }

    @Test fun filesListWithTypeAndATapOpensTheFile() {
        val files = headerButton(openPage("Engineering"), R.id.pageFilesButton)
        assertTrue(files is PageAttachmentsActivity)
        assertTrue(Host.settle { shows(files, "release-plan.pdf") })
        // The file's type label shows as the pdf_file string.
        assertTrue(shows(files, app.getString(R.string.pdf_file)))

        tap(files, "release-plan.pdf")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The file opens through an ACTION_VIEW intent on a media URL.
        assertTrue(opened.dataString!!.endsWith("/media/handbook.pdf"))
    }

    @Test fun mediaTabsShowPhotosAndVideosAndATapOpensTheViewerThere() {
        val media = headerButton(openPage("Engineering"), R.id.pageMediaButton) as AppCompatActivity
        assertTrue(media is PageMediaActivity)
        val photos = media.supportFragmentManager.fragments.first { it is ImagesTabFragment }
        assertTrue(Host.settle { recycler(photos).childCount == 3 })
        // Tapping the second tile opens the viewer at index 1, with all 3 photo URLs passed along.
        recycler(photos).getChildAt(1).performClick()
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(PhotosActivity::class.java.name, viewer.component!!.className)
        assertEquals(1, viewer.getIntExtra("STARTING_INDEX", -1))
        assertEquals(3, viewer.getStringArrayListExtra("MEDIA_URLS")!!.size)

        media.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val videos = media.supportFragmentManager.fragments.first { it is VideosTabFragment }
        // Waits until the videos list is shown and holds its single item.
        assertTrue(Host.settle { recycler(videos).isShown && recycler(videos).childCount == 1 })
    }

    @Test fun emptyVideosTabSaysSo() {
        val media = headerButton(openPage("Human Resources"), R.id.pageMediaButton) as AppCompatActivity
        media.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // Human Resources has no videos, so no_videos shows, while its photos tab still holds 2
        // items.
        assertTrue(Host.settle { shows(media, app.getString(R.string.no_videos)) })
        val photos = media.supportFragmentManager.fragments.first { it is ImagesTabFragment }
        assertEquals(2, recycler(photos).adapter!!.itemCount)
    }
}
