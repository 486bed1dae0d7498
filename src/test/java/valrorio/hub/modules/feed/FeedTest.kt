/*
 * Exercises the feed tab against a fresh backend in each test. It covers the first load after
 * sign-in, paging, pull-to-refresh, empty and failed loads, likes, and opening media, files,
 * authors, pages and post details. The helper row reaches a post by id: it scrolls the
 * RecyclerView until that post's PostView is bound. Several assertions read the backend's store to
 * confirm that a tap reached the server. Some tests stop the backend mid-test and restart it on
 * the same port, so the address the app already uses stays valid.
 */
package valrorio.hub.modules.feed

import android.app.Activity
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import hub.ui.custom_views.post.content.PostView
import hub.ui.media.photos_activity.PhotoFragment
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
import org.robolectric.shadows.ShadowToast
import valrorio.hub.AppTests
import valrorio.hub.AppTests.app
import valrorio.hub.AppTests.shows
import valrorio.hub.MainActivity
import valrorio.hub.R
import valrorio.hub.modules.feed.ui.FeedAdapter
import valrorio.hub.modules.feed.usecase.FeedModule
import valrorio.hub.modules.feed.usecase.FeedModule_ProvideShowFeedUseCaseFactory
import valrorio.hub.modules.feed.usecase.ShowFeedUseCase
import valrorio.hub.modules.pages.activity.PageSummaryActivity
import valrorio.hub.modules.post.activity.PostDetailsActivity
import valrorio.hub.modules.post.model.Post
import valrorio.hub.modules.profile.activity.ProfileActivity

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private lateinit var backend: HubBackend

    @Before fun start() { backend = Host.startBackend() }
    @After fun stop() = backend.stop()

    /**
     * The adapter of this list is a FeedAdapter; its currentList holds the posts loaded so far.
     */
    private fun list(main: Activity) = main.findViewById<RecyclerView>(R.id.feed_recyclerView)

    /** The row of post [id], scrolled into view. */
    private fun row(main: Activity, id: String): PostView {
        val list = list(main)
        var found: PostView? = null
        // Scrolls again on each try, in case the post arrives after the first try.
        Host.settle {
            (list.adapter as FeedAdapter).currentList?.indexOfFirst { it.id == id }?.takeIf { it >= 0 }?.let { list.scrollToPosition(it) }
            // Only attached children are searched, and each is cast to PostView and matched by its
            // bound model's postId. The last expression, found != null, is the condition that
            // settle keeps trying.
            found = (0 until list.childCount).map { list.getChildAt(it) as PostView }.firstOrNull { it.model?.postId == id }; found != null }
        // found!! throws if settle ended without a match, so a post that never appears fails the
        // test here.
        return found!!
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    /**
     * The Retry button lies inside the feed's web-service state view, the view that shows load
     * errors.
     */
    private fun retryButton(main: Activity) = main.findViewById<View>(R.id.feed_webServiceStateView).findViewById<View>(hub.ui.R.id.actionButton)
    private fun pullToRefresh(main: Activity) {
        val layout = main.findViewById<SwipeRefreshLayout>(R.id.feed_swipe_refresh)
        // mListener is a private field of SwipeRefreshLayout. Reading it by reflection and calling
        // onRefresh runs the same callback a pull gesture would, without simulating a drag.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
    /**
     * True once the stored post's liked array holds u1, which shows that the like reached the
     * server and not just the view.
     */
    private fun liked(id: String) = backend.store.posts.first { it["id"].asString == id }.getAsJsonArray("liked").any { it.asString == "u1" }

    @Test fun feedAfterSignInAgainPagesOnAndRefreshes() {
        AppTests.keepUser("u1")
        val main = Host.launch(MainActivity::class.java).get()
        // Here the first load ends in the auth error report with a Retry button; the feed only
        // loads after Retry is tapped.
        assertTrue(AppTests.waitShown { retryButton(main) })
        assertTrue(shows(main, app.getString(R.string.error_report_auth)))
        retryButton(main).performClick()
        assertTrue(Host.settle { shows(main, "Engineering all-hands") })

        val s1 = row(main, "s1")
        assertEquals("Engineering", text(s1, hub.ui.R.id.mainTextView))
        assertTrue(text(s1, hub.ui.R.id.secondaryTextView).startsWith("May 20, 2024"))
        // These are s1's like, comment and seen counts, read in that order.
        assertEquals(listOf("2", "3", "4"), listOf(hub.ui.R.id.likeTextView, hub.ui.R.id.commentTextView, hub.ui.R.id.seenTextView).map { text(s1, it) })
        assertEquals(View.VISIBLE, row(main, "s2").findViewById<View>(hub.ui.R.id.photoGallery).visibility)
        assertEquals(View.VISIBLE, row(main, "s4").findViewById<View>(hub.ui.R.id.fileInfo).visibility)
        // Reaching s15 pulls in the next page, after which the adapter must hold 21 posts.
        row(main, "s15")
        assertTrue(Host.settle { list(main).adapter!!.itemCount == 21 })
        assertTrue(text(row(main, "s21"), hub.ui.R.id.postTextView).startsWith("Back from the conference"))

        // The test deletes the first stored post and then refreshes. The list must be replaced
        // rather than appended to, so s2 becomes the first post and the spinner stops.
        backend.store.posts.removeAt(0)
        pullToRefresh(main)
        assertTrue(Host.settle { (list(main).adapter as FeedAdapter).currentList!![0].id == "s2" })
        assertFalse(main.findViewById<SwipeRefreshLayout>(R.id.feed_swipe_refresh).isRefreshing)
    }

    @Test fun emptyFeedShowsItsLabel() {
        // With the store cleared, the server returns no posts, and the no_posts label must show in
        // place of the list.
        backend.store.posts.clear()
        AppTests.keepUser("u1")
        val main = Host.launch(MainActivity::class.java).get()
        assertTrue(AppTests.waitShown { retryButton(main) })
        retryButton(main).performClick()
        assertTrue(AppTests.waitShown { main.findViewById(R.id.feed_empty_text_field) })
        assertEquals(app.getString(R.string.no_posts), text(main.window.decorView, R.id.feed_empty_text_field))
    }

    @Test fun failedLoadShowsRetryThatLoadsAgain() {
        val main = AppTests.main()
        // The port is parsed from baseUrl: a URL ending in ":8080/api/" gives 8080. The backend
        // restarted on it then answers at the address the app already holds.
        val port = backend.baseUrl().substringAfterLast(':').substringBefore('/').toInt()
        backend.stop()
        pullToRefresh(main)
        assertTrue(AppTests.waitShown { retryButton(main) })
        assertTrue(shows(main, app.getString(R.string.error_report_server)))
        // Reassigning backend means the @After stop shuts down this restarted instance.
        backend = HubBackend.start(port)
        retryButton(main).performClick()
        assertTrue(Host.settle { shows(main, "Engineering all-hands") })
        assertFalse(retryButton(main).isShown)
    }

    @Test fun videoWithABadLinkLeavesItsPostShown() {
        // s3's first media item is given a bare relative file name. That post's text must still
        // show.
        backend.store.posts.first { it["id"].asString == "s3" }.getAsJsonArray("media")[0].asJsonObject.addProperty("url", "clip.mp4")
        val main = AppTests.main()
        assertTrue(text(row(main, "s3"), hub.ui.R.id.postTextView).startsWith("Demo of the new release."))
    }

    @Test fun feedUseCaseFactoryKeepsUserAndPageApart() {
        // provideInstance receives a lambda for the user and one for the page. The check is that
        // each value lands in its own field, not swapped.
        val useCase = FeedModule_ProvideShowFeedUseCaseFactory.provideInstance(FeedModule(), { "u1" }, { "p1" }, { 15 }) as ShowFeedUseCase
        assertEquals(listOf("u1", "p1"), listOf(useCase.user, useCase.pageId))
    }

    @Test fun likeThenUnlikeThenFailure() {
        val main = AppTests.main()
        val s1 = row(main, "s1")
        // The like count and isLiked change as soon as the row is tapped, before the server
        // replies; the store is then awaited to confirm the request arrived.
        s1.findViewById<View>(hub.ui.R.id.likeLayout).performClick()
        assertEquals("3", text(s1, hub.ui.R.id.likeTextView))
        assertTrue(s1.model!!.isLiked)
        assertTrue(Host.settle { liked("s1") })

        s1.findViewById<View>(hub.ui.R.id.likeLayout).performClick()
        assertEquals("2", text(s1, hub.ui.R.id.likeTextView))
        assertTrue(Host.settle { !liked("s1") })

        // With the backend down, the third tap's request fails, and the cant_update_post toast
        // must appear.
        backend.stop()
        s1.findViewById<View>(hub.ui.R.id.likeLayout).performClick()
        assertTrue(Host.settle { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(app.getString(R.string.cant_update_post), ShadowToast.getTextOfLatestToast())
    }

    /** Taps the first tile of the post's photo gallery. */
    private fun tapPhoto(row: PostView) {
        // photoGallery may wrap its RecyclerView, so findRecycler searches beneath it for the
        // first one.
        val tiles = findRecycler(row.findViewById(hub.ui.R.id.photoGallery))!!
        // Tiles are bound after layout, so the test waits for at least one child before tapping.
        assertTrue(Host.settle { tiles.childCount > 0 })
        tiles.getChildAt(0).performClick()
    }
    /**
     * Depth-first in child order: it returns the view itself if it is a RecyclerView, otherwise
     * the first one found among its children, and null for leaf views.
     */
    private fun findRecycler(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findRecycler(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test fun opensPhotoVideoAndFile() {
        val main = AppTests.main()
        tapPhoto(row(main, "s2"))
        // PhotosActivity serves both photos and videos; the MEDIA_TYPE extra is what tells the two
        // apart.
        val photos = Host.nextActivity() as PhotosActivity
        assertTrue(Host.settle { photos.supportFragmentManager.fragments.any { it is PhotoFragment } })
        assertTrue(photos.intent.getStringArrayListExtra("MEDIA_URLS")!![0].endsWith("/media/photo1.png"))

        tapPhoto(row(main, "s3"))
        val video = Host.nextActivity() as PhotosActivity
        assertEquals(listOf("video"), video.intent.getStringArrayListExtra("MEDIA_TYPE"))
        assertTrue(video.intent.getStringArrayListExtra("MEDIA_URLS")!![0].endsWith("/media/clip.mp4"))

        row(main, "s4").findViewById<View>(hub.ui.R.id.fileInfo).performClick()
        // A file is opened through an ACTION_VIEW intent on its URL, so the test reads that intent
        // from the app's queue of started activities.
        val file = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, file.action)
        assertTrue(file.dataString!!.endsWith("/media/handbook.pdf"))
    }

    @Test fun opensAuthorProfileOrDepartmentPage() {
        val main = AppTests.main()
        // The same chip opens a profile for s2 and a department page for s1, so the kind of author
        // decides which screen opens.
        row(main, "s2").findViewById<View>(hub.ui.R.id.accountChipButton).performClick()
        val profile = Host.nextActivity() as ProfileActivity
        assertTrue(Host.settle { shows(profile, "Omar Haddad") })

        row(main, "s1").findViewById<View>(hub.ui.R.id.accountChipButton).performClick()
        val page = Host.nextActivity() as PageSummaryActivity
        assertEquals("p1", page.intent.getStringExtra("PAGE_ID"))
        assertTrue(Host.settle { shows(page, "Department Page") })
    }

    @Test fun opensPostDetailsFromRowCommentsAndSeen() {
        val main = AppTests.main()
        val s1 = row(main, "s1")
        // Tapping the row body opens PostDetailsActivity with the Post serialized in the POST
        // extra. The comments and seen areas open it with FRAG_ID naming the section instead.
        s1.performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(PostDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("s1", (details.getSerializableExtra("POST") as Post).id)

        s1.findViewById<View>(hub.ui.R.id.commentLayout).performClick()
        assertEquals("FRAG_ID_COMMENTS", shadowOf(app).nextStartedActivity.getStringExtra("FRAG_ID"))
        s1.findViewById<View>(hub.ui.R.id.seenLayout).performClick()
        val seen = Host.nextActivity() as PostDetailsActivity
        assertEquals("FRAG_ID_SEEN", seen.intent.getStringExtra("FRAG_ID"))
        // Opening the seen section must also select the matching bottom navigation item.
        assertEquals(R.id.navigation_post_seen, seen.findViewById<android.support.design.widget.BottomNavigationView>(R.id.navigationView).selectedItemId)
    }
}
