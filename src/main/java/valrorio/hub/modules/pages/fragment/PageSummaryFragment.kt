/*
 * Shows one page's profile header above its post feed, with the work split between a
 * PageSummaryPresenter and a FeedPresenter. The presenters are built in newInstance, or rebuilt in
 * onAttach from the arguments bundle, and the fragment forwards onAttach, onViewCreated and
 * onPause to both. They call back through IPageSummaryView: setPage fills the ProfileHeader and
 * wires its tap handlers to start other activities, and the getters hand out views looked up by
 * id. App bar dragging is switched by swapping in a new behavior, and it starts locked once the
 * view exists.
 */
package valrorio.hub.modules.pages.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valrorio.hub.modules.pages.activity.PageMediaActivity

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.modules.feed.presenter.FeedPresenter
import valrorio.hub.modules.pages.activity.AttachmentType
import valrorio.hub.modules.pages.activity.PageAttachmentsActivity
import valrorio.hub.modules.pages.activity.PageDetailsActivity
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.presenter.PageSummaryPresenter
import valrorio.hub.modules.profile.views.ProfileHeader

class PageSummaryFragment : BaseFragment(), IPageSummaryView {

    // Both presenters are assigned in newInstance, or in onAttach from the page and id kept in the
    // arguments when the system re-creates the fragment.
    var summaryPresenter: PageSummaryPresenter? = null
    var feedPresenter: FeedPresenter? = null
    /**
     * Assigned in onViewCreated; while it is null, enableAppBarScrolling and
     * disableAppBarScrolling do nothing.
     */
    var pageAppBar: AppBarLayout? = null

    /**
     * Entry points the presenters can call through IPageSummaryView; they only delegate to the app
     * bar helpers.
     */
    override fun disableScrolling() {
        disableAppBarScrolling()
    }

    override fun enableScrolling() {
        enableAppBarScrolling()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_page_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenters get the view callback before pageAppBar is looked up, so a scrolling call
        // made from inside these calls is skipped by the null check on first creation.
        summaryPresenter?.onViewCreated(this)
        feedPresenter?.onViewCreated(this)
        pageAppBar = view.findViewById(R.id.page_summary_app_bar)

        // Sets the header up for a page rather than a user profile: the organization and logout
        // buttons are hidden and the page buttons are shown.
        this.view!!.findViewById<ProfileHeader>(R.id.pageHeaderView).showHideOrganizationButton(false)
        this.view!!.findViewById<ProfileHeader>(R.id.pageHeaderView).showHideLogoutButton(false)
        this.view!!.findViewById<ProfileHeader>(R.id.pageHeaderView).showHidePageButtons(true)
        // The app bar stays locked until a presenter calls enableScrolling.
        disableAppBarScrolling()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // summaryPresenter is only null here when the system re-created the fragment through its
        // no-argument constructor, because newInstance has already set both presenters. The feed
        // id falls back to PAGE_ID when no page was stored, so a null page and PAGE_ID "abc" give
        // FeedPresenter("abc", null, this).
        if (summaryPresenter == null) arguments?.let {
            val page = it.getSerializable(PAGE) as Page?
            summaryPresenter = PageSummaryPresenter(this, page, it.getString(PAGE_ID))
            feedPresenter = FeedPresenter(page?.id ?: it.getString(PAGE_ID), null, this)
        }
        // Runs on every attach, whether the presenters came from newInstance or were just rebuilt.
        summaryPresenter?.onAttach(this)
        feedPresenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        summaryPresenter?.onPause()
        feedPresenter?.onPause()
    }

    override fun setPage(page: Page) {
        var model = ProfileHeader.Model(
                page.name,
                page.type?.value + " Page", // subtitle of the profile header
                null,
                page.coverPhoto?.url,
                page.profilePictureUrl,
                page.mediaCount,
                page.filesCount,
                page.alias,
                page.color)

        // Each setPage call replaces the header model, so the header always shows the last page
        // passed in.
        view!!.findViewById<ProfileHeader>(R.id.pageHeaderView).model = model

        view!!.findViewById<ProfileHeader>(R.id.pageHeaderView).profileHeaderPageInfoHandler = {
            val intent = Intent(context, PageDetailsActivity::class.java)
            // The "PAGE" key must match what PageDetailsActivity reads.
            intent.putExtra("PAGE", page)
            startActivity(intent)
        }

        // With a media count of 0 no media handler is assigned here, so a tap on media does not
        // start PageMediaActivity from this call.
        if (page.mediaCount != 0) {
            view!!.findViewById<ProfileHeader>(R.id.pageHeaderView).profileHeaderPageMediaHandler = {
                val intent = Intent(context, PageMediaActivity::class.java)
                intent.putExtra("PAGE_ID", page.id)
                startActivity(intent)
            }
        }

        if (page.filesCount != 0) {
            // AttachmentType.FILE tells PageAttachmentsActivity which kind of attachment to list
            // for this page id.
            view!!.findViewById<ProfileHeader>(R.id.pageHeaderView).profileHeaderPageFilesHandler = {
                val intent = Intent(context, PageAttachmentsActivity::class.java)
                intent.putExtra("PAGE_ID", page.id)
                intent.putExtra("ATTACHMENT_TYPE", AttachmentType.FILE)
                startActivity(intent)
            }
        }

        // A tap on the cover goes back to the presenter with the page, so the fragment itself does
        // nothing for it.
        view!!.findViewById<ProfileHeader>(R.id.pageHeaderView).coverPhotoHandler = { summaryPresenter?.profileCoverClicked(page) }
    }

    override fun showProgress() {
        // This and the getters below read view!!, so they must only run while the fragment has a
        // view; otherwise they throw.
        view!!.findViewById<WebServiceStateView>(R.id.page_summary_webServiceStateView)?.state = WebServiceStateView.State.FETCHING
    }

    override fun hideProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.page_summary_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING
    }

    /**
     * Each getter looks the view up again on every call, and nothing is cached.
     */
    override fun getRecyclerView(): RecyclerView? {
        return view!!.findViewById<RecyclerView>(R.id.page_summary_recyclerView)
    }

    override fun getSwipeRefresh(): SwipeRefreshLayout? {
        return view!!.findViewById<SwipeRefreshLayout>(R.id.page_summary_swipe_refresh)
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return view!!.findViewById<WebServiceStateView>(R.id.page_summary_webServiceStateView)
    }

    override fun getSkeletonRecyclerView(): RecyclerView {
        return view!!.findViewById<RecyclerView>(R.id.skeleton_page_summary_recyclerView)
    }

    override fun getEmptyPostsLabel(): TextView = view!!.findViewById<TextView>(R.id.page_summary_empty_text_field)

    // Locks the app bar so it can't be dragged
    fun disableAppBarScrolling() {
        if (pageAppBar != null) {
            // The cast needs the app bar's parent to be a CoordinatorLayout; any other layout
            // params throw ClassCastException.
            val params = pageAppBar!!.layoutParams as CoordinatorLayout.LayoutParams
            // A fresh Behavior replaces the old one on every call. Its drag callback decides
            // whether a touch drag may move the app bar.
            val behaviour = AppBarLayout.Behavior()
            behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
            params.behavior = behaviour
        }
    }

    // Lets the app bar be dragged again
    fun enableAppBarScrolling() {
        if (pageAppBar != null) {
            val params = pageAppBar!!.layoutParams as CoordinatorLayout.LayoutParams
            val behaviour = AppBarLayout.Behavior()
            behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
            params.behavior = behaviour
        }
    }

    companion object{
        /**
         * Argument keys shared by newInstance, which writes them, and onAttach, which reads them
         * back after re-creation.
         */
        private const val PAGE = "PAGE"
        private const val PAGE_ID = "PAGE_ID"

        fun newInstance(page: Page?, pageId: String?): PageSummaryFragment {
            val fragment = PageSummaryFragment()
            // The presenters live only in fields, so the page and id are also kept in the
            // arguments for onAttach to rebuild from.
            fragment.arguments = Bundle().apply { putSerializable(PAGE, page); putString(PAGE_ID, pageId) }
            fragment.summaryPresenter = PageSummaryPresenter(fragment, page, pageId)
            // The feed is keyed by page.id when a page is given, and by pageId otherwise.
            if(page != null) {
                fragment.feedPresenter = FeedPresenter(page.id, null, fragment)
            }else{
                fragment.feedPresenter = FeedPresenter(pageId, null, fragment)
            }
            return fragment
        }
    }


}
