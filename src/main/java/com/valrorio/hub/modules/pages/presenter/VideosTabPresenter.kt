/*
 * Drives the video tab. On attach it builds a page-video use case. On start it wires a two-column
 * grid, a MediaAdapter and a MediaViewModel, and pushes the view model's attachment list into the
 * adapter whenever it changes. Pull-to-refresh goes back through the view model, whose callbacks
 * stop the refresh spinner or pass errors to handleError. onAttach has to run before start, since
 * start reads the use case that onAttach creates. The remaining getters expose the fragment's
 * widgets under IMediaTabPresenter.
 */
package com.valrorio.hub.modules.pages.presenter

import android.app.Activity
import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.valrorio.hub.modules.pages.fragment.IVideoTabView
import com.valrorio.hub.modules.pages.ui.media.MediaAdapter
import com.valrorio.hub.modules.pages.ui.media.MediaViewModel
import com.valrorio.hub.modules.pages.usecase.ShowPageVideosUseCase

import common.base.BasePresenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.pages.activity.AttachmentType
import valrorio.hub.modules.pages.presenter.IMediaTabPresenter

class VideosTabPresenter(
    baseview: IVideoTabView,
    private val pageId: String
) : BasePresenter<IVideoTabView>(baseview), IMediaTabPresenter {

    /**
     * Reading this before onAttach has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var showPageVideosUseCase: ShowPageVideosUseCase
    private var viewModel: MediaViewModel? = null

    override fun onAttach(view: IVideoTabView) {
        showPageVideosUseCase = ShowPageVideosUseCase(pageId, 15)
    }

    override fun start() {
        val activity = baseview.getMyActivity()
        setupGridView(activity)

        // With no activity, nothing below runs: no adapter, no view model and no refresh listener
        // are set up.
        activity?.let {
            val adapter = MediaAdapter(it, AttachmentType.VIDEOS)
            getRecyclerView()?.adapter = adapter
            getRecyclerView()?.layoutManager = setupGridView(activity)
            getWebServiceStateView()?.state = WebServiceStateView.State.FETCHING

            viewModel = MediaViewModel(
                null,
                showPageVideosUseCase,
                this,
                {
                    baseview.swipeRefresh?.isRefreshing = false
                },
                { error ->
                    handleError(error)
                }
            )

            // The cast requires the view to be a Fragment, otherwise it throws ClassCastException.
            // Tying observation to the fragment's lifecycle stops list updates once the fragment
            // is destroyed.
            viewModel?.allAttachments?.observe(baseview as Fragment, Observer {
                adapter.submitList(it)
            })

            initSwipeToRefresh()
        }
    }

    private fun initSwipeToRefresh() {
        baseview.swipeRefresh?.setOnRefreshListener {
            viewModel?.refresh()
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        return baseview.recyclerView
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return baseview.getWebServiceStateView()
    }

    override fun getSwipeRefresh(): SwipeRefreshLayout? {
        return baseview.swipeRefresh
    }

    override fun getEmptyMessage(): TextView? {
        return baseview.emptyMessage
    }

    private fun setupGridView(activity: Activity?): GridLayoutManager {
        val layoutManager = GridLayoutManager(activity, 2)
        // The first item spans both columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, position 0 takes a full row, positions 1 and 2 share the next row,
                // and positions 3 and 4 share the row after that.
                return if (position == 0) 2 else 1
            }
        }
        return layoutManager
    }
}
