/*
 * Shows one user's profile header above a feed, with a ProfilePresenter and a FeedPresenter that
 * are both built for the same userId. Both presenters are created in newInstance, or in onAttach
 * after the system re-creates the fragment, and each lifecycle call is forwarded to both. setUser
 * fills the ProfileHeader and forwards the user to a ProfileActivity host. It also shows a logout
 * button, but only when userId is the signed-in user's id. That button runs signOut, which clears
 * stored state, signs out, unregisters the device, and returns to SplashActivity.
 */
package valrorio.hub.modules.profile.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valrorio.hub.common.extensions.NoScrollRecycler
import com.valrorio.hub.modules.notifications.usecase.UnregisterDeviceFromNotificationsUseCase

import common.base.BaseFragment
import common.network.AuthenticationManager

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.SplashActivity
import valrorio.hub.modules.feed.presenter.FeedPresenter
import valrorio.hub.modules.notifications.usecase.DaggerNotificationComponent
import valrorio.hub.modules.profile.activity.OrganizationActivity
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User
import valrorio.hub.modules.profile.presenter.ProfilePresenter
import valrorio.hub.modules.profile.views.ProfileHeader

import javax.inject.Inject

class ProfileFragment : BaseFragment(), IProfileView {

    /**
     * Stays null until newInstance or onAttach sets it, and onAttach treats null as the sign that
     * setup is still missing.
     */
    var presenter: ProfilePresenter? = null

    /**
     * Assigned together with presenter in both places, so either both are set or both are null.
     */
    var feedPresenter: FeedPresenter? = null

    /**
     * Found in onViewCreated, and until then disableScrolling and enableScrolling do nothing
     * because of the null check.
     */
    var profileAppBar: AppBarLayout? = null

    /**
     * Because this is lateinit, reading it before it is set throws
     * UninitializedPropertyAccessException. signOut calls initDagger with this fragment just
     * before it uses the field.
     */
    @Inject
    lateinit var unregisterDeviceFromNotifciationsUseCase: UnregisterDeviceFromNotificationsUseCase

    /**
     * setUser compares this with the signed-in user's id to decide whether to show the logout
     * button.
     */
    lateinit var userId: String

    companion object {

        private const val FCM_TOKEN = "FCMTOKEN"

        private const val USER_ID = "USER_ID"

        /**
         * Sets userId and both presenters, and keeps userId in the arguments, from which onAttach
         * sets them again on a fragment that the system re-creates.
         */
        fun newInstance(userId: String): ProfileFragment {
            val profileFragment = ProfileFragment()
            profileFragment.arguments = Bundle().apply { putString(USER_ID, userId) }
            profileFragment.userId = userId
            profileFragment.presenter = ProfilePresenter(profileFragment, userId)
            profileFragment.feedPresenter = FeedPresenter(null, userId, profileFragment)
            return profileFragment
        }
    }

    /**
     * Installs a new Behavior whose drag callback refuses every drag. The cast throws
     * ClassCastException unless the bar's parent is a CoordinatorLayout.
     */
    override fun disableScrolling(){
        profileAppBar?.let {
            (it.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.Behavior().apply {
                setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return false
                    }
                })
            }
        }
    }

    /**
     * Does the same as disableScrolling except that drags are allowed, and each call replaces the
     * previous Behavior object.
     */
    override fun enableScrolling(){
        profileAppBar?.let {
            (it.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.Behavior().apply {
                setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return true
                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(view = this)
        feedPresenter?.onViewCreated(view = this)
        // The app bar is looked up after the presenters are notified, and dragging always starts
        // out disabled.
        profileAppBar =  view.findViewById(R.id.profile_app_bar)
        disableScrolling()
    }



    /**
     * A re-created fragment has no presenters, so both are rebuilt from the USER_ID argument. The
     * !! checks throw if the arguments or that entry are missing.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (presenter == null) {
            userId = arguments!!.getString(USER_ID)!!
            presenter = ProfilePresenter(this, userId)
            feedPresenter = FeedPresenter(null, userId, this)
        }
        presenter?.onAttach(view = this)
        feedPresenter?.onAttach(view = this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
        feedPresenter?.onPause()
    }

    /**
     * view!! throws if the fragment has no view, while the safe call only covers a layout that
     * lacks the state view.
     */
    override fun showProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.profile_webServiceStateView)?.state = WebServiceStateView.State.FETCHING
    }

    override fun hideProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.profile_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING
    }

    /**
     * A null user skips the header setup but still reaches the logout check. For example, with
     * user null and userId equal to the signed-in id, the button is still shown.
     */
    override fun setUser(user: User?) {
        if(user != null) {
            view!!.findViewById<ProfileHeader>(R.id.profileHeaderView).model = ProfileHeader.Model(user.fullName, user.jobTitle, user.department, user.coverPhoto?.url, user.profilePictureUrl)
            view!!.findViewById<ProfileHeader>(R.id.profileHeaderView).profileHeaderOrganizationHandler = {
                val intent = Intent(activity, OrganizationActivity::class.java)
                intent.putExtra("USER", user)
                startActivity(intent)
            }
            view!!.findViewById<ProfileHeader>(R.id.profileHeaderView).coverPhotoHandler = {
                presenter?.profileCoverClicked(user = user)
            }
            // The user is forwarded only when the host activity is a ProfileActivity.
            if (getMyActivity() is ProfileActivity) {
                (getMyActivity() as ProfileActivity).setUser(user)
            }
        }
        getMyActivity()?.let {
            // Nothing happens when the fragment is detached, because getMyActivity() then yields
            // null and the let block is skipped.
            if (userId == AuthenticationManager.getInstance(it.applicationContext).userId) {
                view!!.findViewById<ProfileHeader>(R.id.profileHeaderView).showHideLogoutButton(true)
                view!!.findViewById<ProfileHeader>(R.id.profileHeaderView).profileHeaderLogoutHandler = {
                    signOut()
                }
            }
        }
    }

    /**
     * Each getter looks its view up by id on every call and throws through view!! once the
     * fragment's view is gone.
     */
    override fun getRecyclerView() = view!!.findViewById<RecyclerView>(R.id.recyclerView)

    override fun getSwipeRefresh() = view!!.findViewById<SwipeRefreshLayout>(R.id.profile_swipe_refresh)

    override fun getWebServiceStateView(): WebServiceStateView? = view!!.findViewById(R.id.profile_webServiceStateView)

    override fun getSkeletonRecyclerView(): RecyclerView? = view!!.findViewById<NoScrollRecycler>(R.id.skeleton_profile_recyclerView)

    override fun getEmptyPostsLabel() = view!!.findViewById<TextView>(R.id.profile_empty_text_field)

    /**
     * The steps run in order: the snooze entry is removed, the user is signed out, the fragment is
     * handed to initDagger, the unregister request is started, and the splash screen is opened.
     * commit() writes the snooze removal synchronously.
     */
    private fun signOut() {
        val sharedPreferences = context?.getSharedPreferences("SharedDatePreference", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.remove("snoozedSince")?.commit()
        getMyActivity()?.let {
            AuthenticationManager.getInstance(it.applicationContext).signOut()
            // A new component is built on every sign-out, using the registrationId stored in the
            // default preferences.
            DaggerNotificationComponent.builder().registrationId(registrationId).pageSize(10).deviceId("10").build().initDagger(this@ProfileFragment)
            // The stored FCM token is cleared only once the device was unregistered, which may be
            // after this screen has ended, so the application context is kept for it. The access
            // token, which that request still needs, is forgotten once it has ended either way.
            val appContext = it.applicationContext
            unregisterDeviceFromNotifciationsUseCase.execute({ clearFCMToken(appContext); AuthenticationManager.token = "" }, { AuthenticationManager.token = "" })
            startActivity(Intent(it, SplashActivity::class.java))
            it.finish()
        }
    }

    /**
     * Reads REG_ID from the default preferences on each access and falls back to an empty string
     * when the entry is absent.
     */
    private val registrationId: String
        get() {
            val activity = getMyActivity()
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity?.applicationContext)
            return prefs.getString("REG_ID", "")
        }

    /**
     * apply() writes in the background, unlike the commit() used for the snooze entry.
     */
    private fun clearFCMToken(context: Context) {
       PreferenceManager.getDefaultSharedPreferences(context).edit().remove(FCM_TOKEN).apply()
    }
}
