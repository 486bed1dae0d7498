/*
 * Hosts the main screen, a toolbar and a bottom navigation bar that swaps one fragment at a time
 * into the container. onCreate wires the bar's listeners, builds the presenter, and opens either
 * the notifications tab or the feed, depending on the launch extra named by SplashActivity's
 * constants. Every tab change goes through openFragment, which sets the title and replaces the
 * container's content.
 */
package valrorio.hub

import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.valrorio.hub.AppLaunchManager
import com.valrorio.hub.IMainPresenter
import com.valrorio.hub.MainPresenter
import com.valrorio.hub.modules.more_page.fragment.MorePageFragment

import common.base.BaseActivity
import common.base.IAuthenticationActivity
import common.network.AuthenticationManager

import hub.ui.extensions.disableShiftMode
import hub.ui.extensions.setBadge

import valrorio.hub.modules.feed.fragment.FeedFragment
import valrorio.hub.modules.notifications.fragment.NotificationsFragment
import valrorio.hub.modules.pages.fragment.CategorizedPagesFragment
import valrorio.hub.modules.profile.fragment.ProfileFragment

import net.hockeyapp.android.UpdateManager

class MainActivity : BaseActivity(), IAuthenticationActivity, IMainActivity {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var appLaunchManager: AppLaunchManager

    /**
     * Each selection builds a fresh fragment and returns true so the bar marks the item selected;
     * an unlisted id returns false and the selection stays where it was.
     */
    private val onNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.navigation_feed -> {
                    openFeedFragment()
                    return true
                }
                R.id.navigation_pages -> {
                    val pageListFragment: CategorizedPagesFragment = CategorizedPagesFragment.newInstance()
                    openFragment(pageListFragment)
                    return true
                }
                R.id.navigation_notifications -> {
                    val notificationFragment: NotificationsFragment = NotificationsFragment.newInstance()
                    openFragment(notificationFragment)
                    return true
                }
                R.id.navigation_more -> {
                    val morePageFragment: MorePageFragment = MorePageFragment.newInstance()
                    openFragment(morePageFragment)
                    return true
                }
                R.id.navigation_profile -> {
                    // The profile opened is for the user id AuthenticationManager holds at the
                    // moment the tab is tapped.
                    val profileFragment: ProfileFragment = ProfileFragment.newInstance(AuthenticationManager.getInstance(this@MainActivity).userId)
                    openFragment(profileFragment)
                    return true
                }
            }
            return false
        }
    }
    /**
     * Having a reselection listener, even an empty one, stops a tap on the current tab from
     * calling the selection listener again, so the shown fragment is not rebuilt.
     */
    private val onNavigationItemReSelectedListener = BottomNavigationView.OnNavigationItemReselectedListener {  }

    /**
     * Set only in onCreate; calls go through ?. and do nothing before then.
     */
    private var presenter: IMainPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val actionBar = findViewById<Toolbar>(R.id.my_toolbar)
        setSupportActionBar(actionBar);

        appLaunchManager = AppLaunchManager.getInstance()
        appLaunchManager.completeFlow(AppLaunchManager.AppLaunchState.MAIN, this)

        // The listeners are attached before the launch choice below, so selecting an item there
        // reaches them.
        findViewById<BottomNavigationView>(R.id.navigationView).disableShiftMode()
        findViewById<BottomNavigationView>(R.id.navigationView).setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)

        findViewById<BottomNavigationView>(R.id.navigationView).setOnNavigationItemReselectedListener(onNavigationItemReSelectedListener)

        presenter = MainPresenter(this)

        val launchSpecificFragmentString: String? = intent.getStringExtra(SplashActivity.LAUNCH);

        // equals on a nullable String gives false for null, so a missing extra opens the feed.
        // Selecting the notifications item fires the selection listener, which opens
        // NotificationsFragment.
        if(launchSpecificFragmentString.equals(SplashActivity.NOTIFICATIONS)) {
            findViewById<BottomNavigationView>(R.id.navigationView).setSelectedItemId(R.id.navigation_notifications)
        } else {
            openFeedFragment()
        }

        presenter?.prepareNotificationCount()

        UpdateManager.register(this)

    }

    private fun openFeedFragment() {
        openFragment(FeedFragment.newInstance())
    }

    /**
     * Fragment types not listed keep the current title. replace drops whatever the container held,
     * and commit schedules the transaction rather than running it at once.
     */
    private fun openFragment(fragment: Fragment) {
        if(fragment is FeedFragment) {
            setTitle(getString(R.string.feed))
        } else if(fragment is CategorizedPagesFragment) {
            setTitle(getString(R.string.pages))
        } else if(fragment is NotificationsFragment) {
            setTitle(getString(R.string.notifications))
        } else if(fragment is ProfileFragment) {
            setTitle(getString(R.string.profile))
        } else if(fragment is MorePageFragment) {
            setTitle(getString(R.string.more_title))
        }

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.container, fragment)
        transaction.commit()

    }

    fun markNotificationsAsSeen(){
        var bottomNavView:BottomNavigationView = this.findViewById(R.id.navigationView)
        // Passes null for badgeText to item position 2; the position must match the notifications
        // item's place in the menu.
        bottomNavView.setBadge(badgeText = null, index = 2)
    }

    /**
     * Looked up on every call, so it only works after setContentView in onCreate.
     */
    override fun getNavigationView(): BottomNavigationView {
        return findViewById(R.id.navigationView)
    }
}
