/*
 * Hosts the video tab screen. It inflates the media gallery layout, passes lifecycle events to a
 * VideosTabPresenter and exposes its widgets through IVideoTabView. Widgets are not cached: each
 * getter runs findViewById on the current view every time it is called. Progress is shown by
 * switching the WebServiceStateView between its fetching and finished states.
 */
package com.valrorio.hub.modules.pages.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valrorio.hub.modules.pages.presenter.VideosTabPresenter

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R

/**
 * Built through newInstance, which keeps the page id in the arguments. A fragment re-created by
 * the system through its no-arg constructor builds its presenter from them in onAttach.
 */
class VideosTabFragment : BaseFragment(), IVideoTabView {
    companion object {
        private const val PAGE_ID = "PAGE_ID"

        fun newInstance(pageId: String): VideosTabFragment {
            return VideosTabFragment().apply {
                arguments = Bundle().apply { putString(PAGE_ID, pageId) }
                presenter = VideosTabPresenter(this, pageId)
            }
        }
    }

    /**
     * Set either by newInstance or in onAttach. It stays null if the arguments carry no page id,
     * and every presenter call below is then skipped.
     */
    var presenter: VideosTabPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_media_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    /**
     * view!! throws if this is called before onCreateView has returned or after the view is
     * destroyed. The same holds for the widget getters below.
     */
    override fun showProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.media_webServiceStateView)
            ?.state = WebServiceStateView.State.FETCHING
    }

    override fun hideProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.media_webServiceStateView)
            ?.state = WebServiceStateView.State.FINISHED_FETCHING
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The presenter must exist before the onAttach call below, because that call is where the
        // presenter builds the use case its start method reads.
        if (presenter == null) presenter = arguments?.getString(PAGE_ID)?.let { VideosTabPresenter(this, it) }
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override val emptyMessage: TextView?
        get() = view!!.findViewById(R.id.videos_empty_message)

    override fun getWebServiceStateView(): WebServiceStateView? {
        return view!!.findViewById(R.id.media_webServiceStateView)
    }

    override val recyclerView: RecyclerView?
        get() = view!!.findViewById(R.id.media_recyclerView)

    override val swipeRefresh: SwipeRefreshLayout?
        get() = view!!.findViewById(R.id.media_swipe_refresh)
}
