/*
 * Inflates the feed layout and forwards lifecycle events to a FeedPresenter, and also acts as that
 * presenter's view by looking up its child views when asked. newInstance creates the fragment
 * together with its presenter. onAttach, onViewCreated and onPause then pass through to the
 * presenter in that lifecycle order. Every view getter reads from the fragment's current view, so
 * it returns null before onCreateView runs or after the view is destroyed.
 */
package valrorio.hub.modules.feed.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valrorio.hub.common.extensions.NoScrollRecycler

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.modules.feed.presenter.FeedPresenter

class FeedFragment : BaseFragment(), IFeedView {
    /**
     * Set only by newInstance. When it is null, each lifecycle forward below is skipped by the
     * safe call.
     */
    var presenter: FeedPresenter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_feed, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter?.onViewCreated(this)
    }

    override fun showProgress() {
        // Does nothing when the view is not created yet, because both lookups are safe calls.
        view?.findViewById<WebServiceStateView>(R.id.feed_webServiceStateView)?.state = WebServiceStateView.State.FETCHING

    }

    override fun hideProgress() {
        view?.findViewById<WebServiceStateView>(R.id.feed_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // This runs before onCreateView, so presenter.onAttach must not touch views. In the shown
        // presenter it only performs injection.
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }


    companion object {
        fun newInstance(): FeedFragment {
            var fragment: FeedFragment = FeedFragment()
            // Both ids are null here, so presenter.onAttach takes its else branch and builds a
            // component with only a page size of 15.
            fragment.presenter = FeedPresenter(null, null, fragment)
            return fragment
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        // The type parameter is inferred from the return type, RecyclerView.
        return view?.findViewById(R.id.feed_recyclerView)
    }

    override fun getSwipeRefresh(): SwipeRefreshLayout? {
        return view?.findViewById<SwipeRefreshLayout>(R.id.feed_swipe_refresh)
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return view?.findViewById<WebServiceStateView>(R.id.feed_webServiceStateView)
    }

    override fun getSkeletonRecyclerView(): RecyclerView? {
        // The view is looked up as NoScrollRecycler and returned as a RecyclerView.
        return view?.findViewById<NoScrollRecycler>(R.id.skeleton_feed_recyclerView)
    }

    override fun disableScrolling(): Unit? {
        return null
    }

    override fun enableScrolling(): Unit? {
        return null
    }

    override fun getEmptyPostsLabel(): TextView {
        return view?.findViewById<TextView>(R.id.feed_empty_text_field)!!
    }
}
