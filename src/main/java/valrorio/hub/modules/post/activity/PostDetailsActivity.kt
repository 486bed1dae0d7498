/*
 * Shows one post across four tabs held in a pager that cannot be swiped: details, likes, comments
 * and seen. The bottom navigation bar is the only way to switch tabs. onCreate reads the post or
 * its id from the launching intent before building the fragments, because the fragments need that
 * id. The presenter, created next, is given both the post and the id. The IPostActivity callbacks
 * change the cached post's counts and redraw the navigation titles, which show the reaction,
 * comment and seen counts.
 */
package valrorio.hub.modules.post.activity

import android.app.Activity
import android.support.v4.app.Fragment
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar

import common.base.BaseActivity
import common.base.BaseFragment
import common.base.HubError

import hub.ui.custom_views.account_chip.AccountChipModel
import hub.ui.custom_views.account_chip.HorizontalAccountChip
import hub.ui.custom_views.fixed_view_pager.FixedViewPager
import hub.ui.extensions.disableShiftMode

import valrorio.hub.R
import valrorio.hub.common.utils.PublishDateHelper
import valrorio.hub.modules.post.fragments.IAuthorView
import valrorio.hub.modules.post.fragments.PostCommentsFragment
import valrorio.hub.modules.post.fragments.PostDetailsFragment
import valrorio.hub.modules.post.fragments.PostLikesFragment
import valrorio.hub.modules.post.fragments.PostSeenFragment
import valrorio.hub.modules.post.model.Post
import valrorio.hub.modules.post.model.ReactionType
import valrorio.hub.modules.post.presenter.PostDetailsActivityPresenter


/**
 * This class will be responsible for handling the navigation between post fragments
 * once post details model is provided, initializes the fragments then navigates and updates the UI
 * once liked, comment added options are triggered from the UI.
 * the end result UI is handled by the fragments more than activity.
 */
class PostDetailsActivity : BaseActivity(), IPostActivity {

    /**
     * Set only in prepareUI. While it is null, the navigation titles stay blank and comment count
     * changes are ignored.
     */
    private var post: Post? = null

    /**
     * Used when no full post was passed in. A DEEP_LINK_ID extra, read after POST_ID, overrides
     * it.
     */
    private var postId: String? = null

    private var position: Int? = null

    /**
     * FRAG_ID_COMMENTS or FRAG_ID_SEEN picks the first tab shown. Any other value, or none, leaves
     * the details tab.
     */
    private var fragmentId: String? = null

    var presenter: PostDetailsActivityPresenter? = null

    /**
     * Looked up again on every access rather than cached, so it only works after setContentView.
     */
    private val viewPager: FixedViewPager get() = findViewById(R.id.viewPager)
    private val navigationView: BottomNavigationView get() = findViewById(R.id.navigationView)

    /* nav bar */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // The menu items map to pager indexes 0 to 3, in the same order as the fragment
                // list in preparePostFragments. Passing false switches tabs with no scroll
                // animation.
                R.id.navigation_post_details -> {
                    viewPager.setCurrentItem(0, false)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_post_likes -> {
                    viewPager.setCurrentItem(1, false)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_post_comments -> {
                    viewPager.setCurrentItem(2, false)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_post_seen -> {
                    viewPager.setCurrentItem(3, false)
                    return@OnNavigationItemSelectedListener true
                }
            }
            // Returning false for an unknown item keeps the bar's current selection.
            false
        }

    override fun handleError(
        hubError: HubError,
        action: (() -> Unit)?,
        secondaryAction: (() -> Unit)?
    ) {
        // Calls the handleError reached through IPostActivity rather than BaseActivity's.
        super<IPostActivity>.handleError(hubError, action, secondaryAction)
    }

    /**
     * Assigned in preparePostFragments during onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postDetailsFragment: PostDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_details)

        // If the intent carries a full post, this already runs prepareUI. At that point the pager
        // has no adapter yet, so postLiked only refreshes the titles.
        preparePost()

        preparePostFragments()

        presenter = PostDetailsActivityPresenter(this, post, postId)

        prepareBottomNavigation()

    }

    /**
     * Fragments that attach before the presenter is created in onCreate find it null, so onAttach
     * is skipped for them.
     */
    override fun onAttachFragment(fragment: Fragment?) {
        super.onAttachFragment(fragment)
        presenter?.onAttach(this)
    }

    /**
     * Index 1 is the likes tab. Its fragment is cast to IAuthorView and invalidated so it redraws.
     * Nothing happens while the adapter is unset.
     */
    override fun postLiked(liked: Boolean) {
        /// we cannot know which fragment is listening we must check and invalidate
        viewPager.adapter?.let {
            (viewPager.adapter as FragmentPagerAdapter).getItem(1)?.let {
                ((viewPager.adapter as FragmentPagerAdapter).getItem(1) as IAuthorView).invalidate()
            }
        }

        prepareBottomNavigation()
    }

    /**
     * Counts go up by one, for example from 4 to 5. A null count stays null, and with no cached
     * post only the titles are redrawn.
     */
    override fun commentAdded() {
        post?.let{
            post!!.commentsCount = post?.commentsCount?.plus(1)
        }
        prepareBottomNavigation()
    }

    /**
     * Lowers the cached count by one, with the same null handling as commentAdded, then redraws
     * the titles.
     */
    override fun commentDeleted() {
        post?.let{
            post!!.commentsCount = post?.commentsCount?.minus(1)
        }
        prepareBottomNavigation()
    }

    private fun preparePostFragments() {
        // Likes, comments and seen use the cached post's id when a post exists, and otherwise the
        // intent id. If neither is present this throws NullPointerException. The details fragment
        // instead receives the post and the raw intent id, which may be null.
        val postId = if (post != null) post?.id!! else this.postId!!
        postDetailsFragment = PostDetailsFragment.newInstance(post, this.postId)
        val adapter = PostFragmentsViewPagerAdapter(
            supportFragmentManager,
            listOf<BaseFragment>(
                postDetailsFragment,
                PostLikesFragment.newInstance(postId),
                PostCommentsFragment.newInstance(postId),
                PostSeenFragment.newInstance(postId)
            )
        )
        viewPager.adapter = adapter
        // With swiping off, only the bottom navigation listener changes the visible tab.
        viewPager.setPagingEnabled(false)
        // Setting selectedItemId selects the comments or seen item in the bar.
        if (fragmentId == FRAG_ID_COMMENTS)
            navigationView.selectedItemId = R.id.navigation_post_comments
        else if (fragmentId == FRAG_ID_SEEN)
            navigationView.selectedItemId = R.id.navigation_post_seen
    }

    private val DEEP_LINK_ID = "deepLinkId"


    /**
     * The extras are read in a fixed order. POST goes first, so prepareUI runs before any id is
     * known. DEEP_LINK_ID comes after POST_ID, so it replaces it when both are present.
     */
    private fun preparePost() {
        if (intent.hasExtra(POST))
            // The cast throws if the POST extra is missing or is not a Post.
            prepareUI(intent.extras?.get(POST) as Post)

        if (intent.hasExtra(POST_ID))
            postId = intent.getStringExtra(POST_ID)

        if (intent.hasExtra(DEEP_LINK_ID))
            postId = intent.getStringExtra(DEEP_LINK_ID)

        if (intent.hasExtra(POST_POSTITION))
            position = intent.getIntExtra(POST_POSTITION, -1)

        if (intent.hasExtra(FRAG_ID))
            fragmentId = intent.getStringExtra(FRAG_ID)
    }


    /**
     * Replaces the toolbar title with an account chip showing the author's name and the post's
     * publish date.
     */
    private fun prepareActionBar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val accountChip = HorizontalAccountChip(this)
        // This throws if post or its author is null. It is only reached from prepareUI, which has
        // just set post.
        val accountChipModel = with(post?.author!!) {
            AccountChipModel(
                mainText = name,
                secondaryText = PublishDateHelper.getPublishDateAsString(
                    this@PostDetailsActivity,
                    this@PostDetailsActivity.post?.creationDate()
                ),
                accountAlias = alias,
                accountImageUrl = profilePictureUrl,
                colorId = color
            )
        }
        accountChip.model = accountChipModel
        accountChip.style = HorizontalAccountChip.Style.DARK
        supportActionBar?.setTitle(null)
        supportActionBar?.setCustomView(
                accountChip,  ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT))
        supportActionBar?.setDisplayShowCustomEnabled(true)
    }

    /**
     * Menu items 1 to 3 show the reaction, comment and seen counts. Item 0, details, keeps its own
     * title. The listener is attached again on every call.
     */
    private fun prepareBottomNavigation() {
        navigationView.disableShiftMode()

        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        navigationView.menu.getItem(1).title =
            if (post != null) post?.reactionsCount.toString() else ""
        navigationView.menu.getItem(2).title =
            if (post != null) post?.commentsCount.toString() else ""
        navigationView.menu.getItem(3).title =
            if (post != null) post?.seenCount.toString() else ""
    }

    /**
     * post has to be assigned first, because prepareActionBar and prepareBottomNavigation both
     * read it.
     */
    override fun prepareUI(post: Post) {
        this.post = post
        prepareActionBar()
        prepareBottomNavigation()
        postLiked(post.userReaction == ReactionType.LIKE)
    }


    /**
     * Adapter to manage fragments switching when bottom navigation item clicked
     */
    inner class PostFragmentsViewPagerAdapter(
        fragmentManager: FragmentManager,
        val postFragments: List<android.support.v4.app.Fragment>
    ) : FragmentPagerAdapter(
        fragmentManager
    ) {

        /**
         * Returns the instances from the list it was given, so postLiked's getItem(1) reaches that
         * same likes fragment object.
         */
        override fun getItem(position: Int): android.support.v4.app.Fragment {
            return postFragments[position]
        }

        override fun getCount(): Int {
            return postFragments.size
        }
    }

    /**
     * Returns this activity as the Activity the getMyActivity override asks for.
     */
    override fun getMyActivity(): Activity {
        return this
    }

    /**
     * Intent extra keys and the values accepted for FRAG_ID. DEEP_LINK_ID is kept separately as a
     * private instance field.
     */
    companion object {
        const val POST_ID: String = "POST_ID"
        const val POST: String = "POST"
        const val POST_POSTITION: String = "POST_POSTITION"
        const val FRAG_ID: String = "FRAG_ID"
        const val FRAG_ID_COMMENTS: String = "FRAG_ID_COMMENTS"
        const val FRAG_ID_SEEN: String = "FRAG_ID_SEEN"
    }


}
