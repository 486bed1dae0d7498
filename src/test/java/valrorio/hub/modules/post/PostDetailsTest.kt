/*
 * Robolectric tests that open the post details screen against the backend that Host.startBackend
 * gives. The screen is opened either from the first row of the signed-in user's feed or by an
 * intent extra carrying a post id. The tests check the details, likes, seen and comments tabs, the
 * counts shown as bottom-menu titles, and that seen marks, new comments and deletions reach the
 * backend's store. Each test taps views, then waits with Host.settle on a condition before
 * asserting, because the screen loads its data through network calls. Helpers read only the rows a
 * RecyclerView has laid out, and tests reach into backend.store both to prepare data and to
 * confirm what the app sent.
 */
package valrorio.hub.modules.post

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonPrimitive
import hub.ui.custom_views.post.content.PostView
import hub.ui.custom_views.recycler_view.EmptyRecyclerItem
import hub.ui.media.photo_gallery.PhotoGallery
import hubstub.backend.HubBackend
import hubstub.host.Host
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import valrorio.hub.AppTests
import valrorio.hub.AppTests.app
import valrorio.hub.AppTests.shows
import valrorio.hub.R
import valrorio.hub.modules.post.activity.PostDetailsActivity
import valrorio.hub.modules.post.ui.comment.CommentsAdapter
import valrorio.hub.modules.post.ui.comment.CommentsViewHolder
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User

/** A tall screen, so that every comment of a post is laid out. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class PostDetailsTest {
    /**
     * Set in start before each test and stopped in stop after it; tests edit and read its store
     * directly, such as the seen array of a post.
     */
    private lateinit var backend: HubBackend

    @Before fun start() { backend = Host.startBackend() }
    @After fun stop() = backend.stop()

    /** Post details of s1 (the feed's first row), opened by a tap on [part] of the row (null: the row). */
    private fun fromFeed(part: Int? = null): PostDetailsActivity {
        // The feed's first child is taken to be post s1; the click starts the details screen, and
        // Host.nextActivity is cast to PostDetailsActivity, so a click that opens anything else
        // fails the cast.
        val main = AppTests.main()
        val row = main.findViewById<RecyclerView>(R.id.feed_recyclerView).getChildAt(0) as PostView
        (if (part == null) row else row.findViewById<View>(part)).performClick()
        return Host.nextActivity() as PostDetailsActivity
    }

    /** Post details opened by id, as a notification opens them (the user signed in). */
    private fun byId(extra: String, id: String): PostDetailsActivity = launchById(extra, id).get()
    /**
     * Kept apart from byId because it returns the launch controller, through which tests recreate,
     * pause, stop and destroy the screen.
     */
    private fun launchById(extra: String, id: String) =
        Host.launch(PostDetailsActivity::class.java, Intent(app, PostDetailsActivity::class.java).putExtra(extra, id))

    private fun nav(details: PostDetailsActivity) = details.findViewById<BottomNavigationView>(R.id.navigationView)
    /**
     * Titles of menu items 1 to 3, skipping item 0; in these tests index 0 is the like count,
     * index 1 the comment count and index 2 the seen count, as sending one comment turns index 1
     * from "3" to "4".
     */
    private fun counts(details: PostDetailsActivity) = (1..3).map { nav(details).menu.getItem(it).title.toString() }
    /**
     * Setting selectedItemId selects the item as a tap would, which is how the tests switch the
     * pager.
     */
    private fun tab(details: PostDetailsActivity, item: Int) { nav(details).selectedItemId = item }
    /** The main text of the author chip in the action bar. */
    private fun chip(details: PostDetailsActivity) =
        details.supportActionBar!!.customView.findViewById<TextView>(hub.ui.R.id.mainTextView).text.toString()
    /**
     * childCount counts only attached row views, so a list longer than the screen yields fewer
     * rows than it has items.
     */
    private fun rows(details: PostDetailsActivity, list: Int) =
        details.findViewById<RecyclerView>(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
    /**
     * Throws NoSuchElementException when no laid-out comment starts with text.
     */
    private fun comment(details: PostDetailsActivity, text: String) =
        rows(details, R.id.comments_recyclerView).map { it as PostView }.first { it.postTextView.text.startsWith(text) }
    private fun commentTexts(details: PostDetailsActivity) =
        rows(details, R.id.comments_recyclerView).map { (it as PostView).postTextView.text.toString() }
    /**
     * The text is set before the click, so each send submits exactly what the test passed, the
     * empty string included.
     */
    private fun send(details: PostDetailsActivity, text: String) {
        details.findViewById<EditText>(R.id.comments_add_comment_edit_txt).setText(text)
        details.findViewById<View>(R.id.comments_add_comment_btn).performClick()
    }

    @Test fun detailsTabShowsThePostAndMarksItSeen() {
        // Taking u1, the signed-in user, out of s1's seen list first is what lets the later wait
        // prove that opening the screen marked the post seen again.
        backend.store.posts[0].getAsJsonArray("seen").remove(JsonPrimitive("u1"))
        val details = fromFeed()
        assertTrue(Host.settle { shows(details, "Engineering all-hands is on Thursday") })
        // The first row holds the post; every other row being an EmptyRecyclerItem means s1 shows
        // no file or photo rows.
        assertTrue(rows(details, R.id.recyclerView).drop(1).all { it is EmptyRecyclerItem })
        assertEquals("Engineering", chip(details))
        // Read right after opening: likes 2, comments 3, and seen 3 because u1 was removed above.
        assertEquals(listOf("2", "3", "3"), counts(details))
        assertTrue(Host.settle { backend.store.posts[0].getAsJsonArray("seen").contains(JsonPrimitive("u1")) })

        // The comments item moves the pager to page 2 and the details item back to page 0.
        tab(details, R.id.navigation_post_comments)
        assertEquals(2, details.findViewById<ViewPager>(R.id.viewPager).currentItem)
        tab(details, R.id.navigation_post_details)
        assertEquals(0, details.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test fun postOpenedByIdIsFetchedWithItsFileOrPhotos() {
        AppTests.main()
        // POST_ID here and the "deepLinkId" extra below are the two extras tested for opening a
        // post by id.
        val handbook = byId(PostDetailsActivity.POST_ID, "s4")
        assertTrue(Host.settle { shows(handbook, "handbook.pdf") })
        assertTrue(shows(handbook, "The updated employee handbook is attached."))
        assertEquals("Karim Saleh", chip(handbook))
        // For s4: one like, no comments, two seen.
        assertEquals(listOf("1", "0", "2"), counts(handbook))
        val s4 = backend.store.posts.first { it.get("id").asString == "s4" }
        assertTrue(Host.settle { s4.getAsJsonArray("seen").contains(JsonPrimitive("u1")) })
        // The last row is the attached file; its click starts an intent whose data is checked by
        // its ending only, so the server's host and port don't matter.
        rows(handbook, R.id.recyclerView).last().performClick()
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.endsWith("/media/handbook.pdf"))

        val photos = byId("deepLinkId", "s2")
        // s2 carries photos, so a PhotoGallery row appears among its rows.
        assertTrue(Host.settle { rows(photos, R.id.recyclerView).any { it is PhotoGallery } })
        assertTrue(shows(photos, "Photos from the hackathon."))
    }

    @Test fun likesAndSeenListPeopleWhoOpenTheirProfiles() {
        // Clicking the row's seen part opens the screen on the seen list, with no tab selected by
        // the test.
        val details = fromFeed(hub.ui.R.id.seenLayout)
        assertTrue(Host.settle { shows(details, "Samir Nassar") })
        assertTrue(listOf("Lina Farah", "Omar Haddad", "Maya Khoury").all { shows(details, it) })
        // nextStartedActivity removes and returns the oldest queued intent, so null means the seen
        // row's chip started nothing.
        rows(details, R.id.seen_recyclerView)[0].findViewById<View>(hub.ui.R.id.accountChipButton).performClick()
        assertNull(shadowOf(app).nextStartedActivity)

        tab(details, R.id.navigation_post_likes)
        // s1 has two likers, matching the like count "2" of the first test.
        assertTrue(Host.settle { rows(details, R.id.likes_recyclerView).size == 2 })
        assertTrue(shows(details, "Maya Khoury"))
        // Unlike a seen row, the first liker's chip starts ProfileActivity with a User extra for
        // u2.
        rows(details, R.id.likes_recyclerView)[0].findViewById<View>(hub.ui.R.id.accountChipButton).performClick()
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("u2", (profile.getSerializableExtra("USER") as User).userId)
    }

    @Test fun noLikesShowsTheEmptyState() {
        AppTests.main()
        // s7 has no likes, so the likes tab shows the shared empty-state string.
        val details = byId(PostDetailsActivity.POST_ID, "s7")
        tab(details, R.id.navigation_post_likes)
        assertTrue(Host.settle { shows(details, app.getString(R.string.web_service_state_empty)) })
    }

    @Test fun commentsAddAndDeleteOwn() {
        val details = fromFeed(hub.ui.R.id.commentLayout)
        // Waits until all three comments of s1 are laid out; the signed-in user's own reply is the
        // last of them.
        assertTrue(Host.settle { commentTexts(details).size == 3 })
        assertEquals(listOf("See you there.", "Will it be recorded?", "Yes, the recording will be shared."), commentTexts(details))

        // Sending adds the comment at the end of the list, clears the input and raises the comment
        // count from "3" to "4".
        send(details, "Count me in.")
        assertTrue(Host.settle { commentTexts(details).size == 4 })
        assertEquals("Count me in.", commentTexts(details).last())
        assertEquals("", details.findViewById<EditText>(R.id.comments_add_comment_edit_txt).text.toString())
        assertEquals("4", counts(details)[1])

        // Long-pressing the user's own comment opens an AlertDialog; its positive button deletes
        // the comment, bringing list and count back to three.
        comment(details, "Yes, the recording").performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Host.settle { commentTexts(details).size == 3 })
        assertFalse(commentTexts(details).any { it.startsWith("Yes, the recording") })
        assertEquals("3", counts(details)[1])
    }

    @Test fun emptyOrTooLongCommentRefusedAndOthersCommentsNotDeletable() {
        val details = fromFeed(hub.ui.R.id.commentLayout)
        assertTrue(Host.settle { commentTexts(details).size == 3 })
        // An empty text and a 2001-character one, one past the 2000 limit the toast names, are
        // each refused with a toast and change neither the list nor the count.
        send(details, "")
        assertEquals("Looks like you forgot to write something", ShadowToast.getTextOfLatestToast())
        send(details, "x".repeat(2001))
        assertEquals("Comments cannot be longer than 2000 characters.", ShadowToast.getTextOfLatestToast())
        assertEquals(3, commentTexts(details).size)
        assertEquals("3", counts(details)[1])

        // A long press on another user's comment shows no dialog; takeIf lets an older dialog that
        // is not showing pass the check.
        comment(details, "See you there.").performLongClick()
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it is AlertDialog && it.isShowing })
    }

    @Test fun recreatedScreenLoadsEveryTabAgain() {
        AppTests.main()
        // Launched through the controller so the same screen can be recreated after its comments
        // have loaded once.
        val controller = launchById(PostDetailsActivity.POST_ID, "s1")
        assertTrue(Host.settle { shows(controller.get(), "Engineering all-hands is on Thursday") })
        tab(controller.get(), R.id.navigation_post_comments)
        assertTrue(Host.settle { commentTexts(controller.get()).size == 3 })

        // recreate gives a new activity instance, so every tab, not only the comments one, must
        // fetch its data again.
        val details = controller.recreate().get()
        tab(details, R.id.navigation_post_comments)
        assertTrue(Host.settle { commentTexts(details).size == 3 })
        tab(details, R.id.navigation_post_likes)
        assertTrue(Host.settle { rows(details, R.id.likes_recyclerView).size == 2 })
        tab(details, R.id.navigation_post_seen)
        assertTrue(Host.settle { shows(details, "Samir Nassar") })
        tab(details, R.id.navigation_post_details)
        assertTrue(Host.settle { shows(details, "Engineering all-hands is on Thursday") })
        // Seen is 4 here against 3 in the first test, which took u1 out of the seen list.
        assertEquals(listOf("2", "3", "4"), counts(details))
    }

    @Test fun leavingBeforeTheAnswersArriveCrashesNothing() {
        AppTests.main()
        val crashes = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { crashes.add(it) }  // what a failing callback throws, which ends the app
        // HubBackend.handle runs every API route inside synchronized(store), so holding this lock
        // keeps each answer waiting until the screen is destroyed.
        synchronized(backend.store) {  // the backend answers once the screen is gone
            launchById(PostDetailsActivity.POST_ID, "s4").pause().stop().destroy()
        }
        Host.settle(2)
        // Restores the default handler so later tests don't report into this list.
        RxJavaPlugins.reset()
        // An empty list means nothing reached the Rx error handler after the screen was gone.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test fun commentRowReusedForAPlaceholderAndThenAComment() {
        val details = fromFeed(hub.ui.R.id.commentLayout)
        assertTrue(Host.settle { commentTexts(details).size == 3 })
        val list = details.findViewById<RecyclerView>(R.id.comments_recyclerView)
        val holder = list.findViewHolderForAdapterPosition(2) as CommentsViewHolder  // the user's own comment
        holder.bindTo(null)  // as the pager binds a row whose item has not loaded
        // A long press on the placeholder shows no dialog, even though this row last held a
        // comment the user could delete.
        holder.itemView.performLongClick()
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it is AlertDialog && it.isShowing })
        (list.adapter as CommentsAdapter).onBindViewHolder(holder, 0)
        assertFalse((holder.itemView as PostView).placeholderMode)
        assertEquals("See you there.", (holder.itemView as PostView).postTextView.text.toString())
    }
}
