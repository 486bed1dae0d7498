/*
 * Tests the notifications tab, the unread badge, device registration for push, and the route from
 * a received push to the post it links to. Each test uses a fresh backend. stored reads u1's
 * notifications straight from the store, under the same lock the test takes when it writes to the
 * store. The helpers build on each other. tab opens the tab and waits for its first page. row
 * scrolls to a position until its holder is bound. tap clicks a row and returns the intent it
 * started. Robolectric only queues the services the app starts, so run builds and starts them by
 * hand to carry each flow on.
 */
package valrorio.hub.modules.notifications

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.support.design.widget.BottomNavigationView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonObject
import com.valrorio.hub.modules.notifications.services.MyInstanceIDService
import com.valrorio.hub.modules.notifications.services.NotificationService
import com.valrorio.hub.modules.notifications.services.RegistrationIntentService
import hub.ui.custom_views.bottom_navigation_badge.BottomNavigationBadge
import hub.ui.extensions.badgeViewId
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valrorio.hub.AppTests
import valrorio.hub.MainActivity
import valrorio.hub.R
import valrorio.hub.modules.post.activity.PostDetailsActivity
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private lateinit var backend: HubBackend
    private val app get() = AppTests.app

    @Before fun start() { backend = Host.startBackend() }
    @After fun stop() = backend.stop()

    /** u1's notifications as the backend holds them: unseenCount and each one's isRead. */
    private fun stored(): JsonObject = synchronized(backend.store) { backend.store.notifications("u1", 1, 20) }
    /**
     * single throws when the id is missing or appears twice, which fails the test rather than
     * falling back to a default.
     */
    private fun isRead(id: String) = stored().getAsJsonArray("data").map { it.asJsonObject }
        .single { it["id"].asString == id }["isRead"].asBoolean

    /**
     * Null when no badge view exists, which is how a count with nothing unseen shows.
     */
    private fun badge(main: MainActivity) = main.findViewById<BottomNavigationBadge>(badgeViewId)?.model?.badgeText

    /** The notifications tab of a signed-in main screen, settled until its first page shows. */
    private fun tab(main: MainActivity = AppTests.main()): RecyclerView {
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_notifications
        // Runs the tab's pending fragment transaction now, so its views exist for the findViewById
        // calls below.
        main.supportFragmentManager.executePendingTransactions()
        val list = main.findViewById<RecyclerView>(R.id.notifications_recyclerView)
        // The result of settle is not checked here; callers assert whatever they need from the
        // list.
        Host.settle { list.childCount > 0 }
        return list
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // Scrolling lays the row out on a later pass, so the test waits for its holder. The !!
        // then fails the test if the row never binds.
        Host.settle { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
    private fun unread(row: View) = row.findViewById<View>(R.id.unreadIndicatorImageView).visibility == View.VISIBLE
    private fun tap(list: RecyclerView, position: Int): Intent {
        row(list, position).performClick()
        // Takes the newest intent the app used to start an activity and removes it from
        // Robolectric's queue.
        return shadowOf(app).nextStartedActivity
    }

    /** Runs a service the app started, as the device would. */
    @Suppress("UNCHECKED_CAST")
    private fun run(intent: Intent) =
        Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)

    @Test fun listShowsSkeletonThenPagesMarksSeenAndTapOpensPostAsRead() {
        AppTests.main()
        val main = Host.launch(MainActivity::class.java).get()  // signed in now: the unseen count shows
        // The result of settle is ignored here; the assertion after it is what reports a failure.
        Host.settle { badge(main) == "3" }
        assertEquals("3", badge(main))

        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_notifications
        main.supportFragmentManager.executePendingTransactions()
        // The skeleton list shows 10 placeholder rows while the first page loads, and it must hide
        // once real rows arrive.
        val skeleton = main.findViewById<RecyclerView>(R.id.skeleton_notifications_recyclerView)
        assertTrue(skeleton.isShown)
        assertEquals(10, skeleton.adapter!!.itemCount)
        val list = tab(main)
        assertFalse(skeleton.isShown)
        // Host.screen lists the screen's texts in order. Dropping everything before the first
        // row's author name lines the check up on that row's name, message and time.
        val first = Host.screen(main).dropWhile { !it.startsWith("Maya Khoury") }
        assertEquals(listOf("Maya Khoury", "Maya Khoury commented on a post"), first.take(2))
        assertTrue(first[2].startsWith("May 20, 2024"))
        assertTrue(unread(row(list, 1)))
        assertFalse(unread(row(list, 4)))
        // Opening the tab marks all notifications as seen, so the badge goes away and the store's
        // unseenCount drops to 0.
        Host.settle { badge(main) == null }
        assertNull(badge(main))
        assertEquals(0, stored()["unseenCount"].asInt)

        // Reaching position 14 loads the next page, which brings the total to 17 rows.
        row(list, 14)
        Host.settle { list.adapter!!.itemCount == 17 }
        assertEquals(17, list.adapter!!.itemCount)

        val opened = tap(list, 1)  // n1, unread, on post s1
        assertEquals(PostDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("s1", opened.getStringExtra("POST_ID"))
        // The unread dot must clear, and isRead confirms that the store recorded the mark-read
        // request.
        Host.settle { !unread(row(list, 1)) }
        assertFalse(unread(row(list, 1)))
        assertTrue(isRead("n1"))

        assertTrue(unread(row(list, 0)))  // n2, read meanwhile on another device
        // n2 is marked read only in the store, so a refresh is the only way its row can learn of
        // it.
        synchronized(backend.store) { backend.store.markNotificationRead(JsonObject().apply { addProperty("id", "n2") }, "u1") }
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // isRefreshing is set by hand because only the listener is called. Ending the refresh must
        // then clear it.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Host.settle { !unread(row(list, 0)) }
        assertFalse(unread(row(list, 0)))
        assertFalse(swipe.isRefreshing)
    }

    @Test fun tapRoutesByOriginAndMarksUnreadOnesRead() {
        // The positions used below follow the backend's seeded order, not the numbers in the ids.
        val list = tab()
        val profile = tap(list, 7)  // n5, unread, on u4's profile
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("u4", (profile.getSerializableExtra("USER") as User).userId)
        Host.settle { isRead("n5") }
        assertTrue(isRead("n5"))

        val web = tap(list, 2)  // n3, unread, an event with a web page
        // An event notification opens its web URL with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertTrue(web.dataString!!.endsWith("/web/events/e1"))

        val post = tap(list, 4)  // n15, already read, on post s2
        assertEquals("s2", post.getStringExtra("POST_ID"))
        // Tapping a row that is already read keeps it read.
        assertFalse(unread(row(list, 4)))
    }

    @Test fun mainRegistersTheDeviceAndATokenRefreshRegistersAgainWhenSignedIn() {
        run(Intent(app, MyInstanceIDService::class.java))  // nobody signed in yet
        // With nobody signed in, a token refresh starts no registration service.
        assertNull(shadowOf(app).nextStartedService)

        AppTests.main()
        val registration = shadowOf(app).nextStartedService
        assertEquals(RegistrationIntentService::class.java.name, registration.component!!.className)
        // Running the registration service registers the device with the backend, which stores the
        // deviceId and userId under reg-1. The app saves that id as REG_ID and the token as
        // FCMTOKEN.
        run(registration)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        Host.settle { prefs.getString("REG_ID", null) != null }
        val token = FirebaseInstanceId.getInstance().token
        assertEquals("reg-1", prefs.getString("REG_ID", null))
        assertEquals(token, prefs.getString("FCMTOKEN", null))
        val stored = synchronized(backend.store) { backend.store.registrations["reg-1"]!! }
        assertEquals(token, stored["deviceId"].asString)
        assertEquals("u1", stored["userId"].asString)

        // Once a user is signed in, a token refresh starts the registration service again.
        run(Intent(app, MyInstanceIDService::class.java))
        assertEquals(RegistrationIntentService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test fun pushBecomesANotificationWhoseTapOpensThePost() {
        AppTests.main()
        // Clears the services started by the main launch, so the later nextStartedService is the
        // one from the tapped notification.
        shadowOf(app).clearStartedServices()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The push carries a title, a message and a tag; each step below adds its deepLink.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Hub")
            .putExtra("message", "Omar Haddad commented on a post").putExtra("tag", "comment")
        app.sendBroadcast(push)  // no deep link: nothing to open, so nothing shows
        app.sendBroadcast(Intent(push).putExtra("deepLink", """{"deepLinkId":"s1"}"""))  // nor with a path missing
        Host.settle(1)
        assertEquals(0, notifications.size())

        // putExtra changes push itself, unlike the copy sent just before, so this broadcast
        // carries both the id and the path.
        app.sendBroadcast(push.putExtra("deepLink", """{"deepLinkId":"s1","deepLinkPath":"/posts"}"""))
        Host.settle(2) { notifications.size() == 1 }
        val shown = notifications.allNotifications.single()
        // The shown notification must use the HUB_NOTIFICATIONS channel and carry the push's title
        // and message.
        assertEquals("HUB_NOTIFICATIONS", shown.channelId)
        assertEquals("Hub", shadowOf(shown).contentTitle)
        assertEquals("Omar Haddad commented on a post", shadowOf(shown).contentText)

        // Sending the contentIntent starts NotificationService rather than the post; running that
        // service is what starts the link activity.
        shown.contentIntent.send()
        val service = shadowOf(app).nextStartedService
        assertEquals(NotificationService::class.java.name, service.component!!.className)
        run(service)
        Host.settle { shadowOf(app).peekNextStartedActivity() != null }
        val link = shadowOf(app).nextStartedActivity
        assertEquals("app://hub/posts", link.dataString)
        assertEquals(PostDetailsActivity::class.java.name, app.packageManager.resolveActivity(link, 0).activityInfo.name)
        val post = Robolectric.buildActivity(PostDetailsActivity::class.java, link).setup().get()
        Host.settle { AppTests.shows(post, "Engineering all-hands") }
        assertTrue(AppTests.shows(post, "Engineering all-hands"))

        Host.launch(MainActivity::class.java)  // the main screen opened again later leaves the push's post closed
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test fun theNewerOfTwoPushesOpensItsOwnPost() {
        AppTests.main()
        shadowOf(app).clearStartedServices()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        for (id in listOf("s1", "s2")) app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("deepLink", """{"deepLinkId":"$id","deepLinkPath":"/posts"}"""))
        Host.settle(2)
        notifications.allNotifications.last().contentIntent.send()
        // The newer notification's intent must carry s2, so the two notifications' intents must
        // not overwrite each other.
        assertEquals("s2", shadowOf(app).nextStartedService.getStringExtra("deepLinkId"))
    }

    @Test fun loadEndingAfterLeavingTheTabIsDropped() {
        val main = AppTests.main()
        val crashes = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { crashes.add(it) }  // on a device these end the app
        try {
            val navigation = main.findViewById<BottomNavigationView>(R.id.navigationView)
            // Switching to notifications and straight back to the feed leaves the notifications
            // load in flight.
            navigation.selectedItemId = R.id.navigation_notifications
            main.supportFragmentManager.executePendingTransactions()
            navigation.selectedItemId = R.id.navigation_feed
            main.supportFragmentManager.executePendingTransactions()
            assertTrue(Host.settle { AppTests.shows(main, "Engineering all-hands") })
            // Gives that late result time to arrive after the fragment is gone; it must not reach
            // the Rx error handler.
            Host.settle(1)
            assertEquals(listOf<Throwable>(), crashes)
        } finally {
            // Reset in finally so the capturing handler does not carry over into later tests.
            RxJavaPlugins.reset()
        }
    }

    @Test fun failedLaterPageShowsRetryThatLoadsAgain() {
        val list = tab()
        // The port is parsed from baseUrl so that the backend can be restarted on the same
        // address.
        val port = backend.baseUrl().substringAfterLast(':').substringBefore('/').toInt()
        backend.stop()
        // With the backend down, scrolling to 14 makes the next-page request fail, which shows
        // Retry.
        row(list, 14)
        // A lambda, so that each call looks the view up afresh after the layout changes.
        val retry = { list.rootView.findViewById<View>(R.id.notifications_webServiceStateView).findViewById<View>(hub.ui.R.id.actionButton) }
        assertTrue(AppTests.waitShown(retry))
        backend = HubBackend.start(port)
        retry().performClick()
        // The retry must load the missing page, bringing the list to 17 rows, and hide its Retry
        // button.
        assertTrue(Host.settle { list.adapter!!.itemCount == 17 && !retry().isShown })
    }
}
