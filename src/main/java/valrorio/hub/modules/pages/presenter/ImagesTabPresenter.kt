/*
 * Shows a page's images in a two-column grid whose rows come from a MediaViewModel driven by
 * ShowPageImagesUseCase. onAttach must run before start, because start reads the lateinit use case
 * and would throw if it were unset. Data flows from the use case through the view model's
 * allAttachments LiveData into the adapter's submitList. A swipe calls the view model's refresh,
 * and its callbacks either stop the refresh spinner or pass the failure to handleError.
 */
package valrorio.hub.modules.pages.presenter

import android.app.Activity
import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.valrorio.hub.modules.pages.ui.media.MediaAdapter
import com.valrorio.hub.modules.pages.ui.media.MediaViewModel

import common.base.BasePresenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.pages.activity.AttachmentType
import valrorio.hub.modules.pages.fragment.IImagesTabView
import valrorio.hub.modules.pages.usecase.ShowPageImagesUseCase

class ImagesTabPresenter(baseview: IImagesTabView, private val pageId: String) : BasePresenter<IImagesTabView>(baseview),
    IMediaTabPresenter {

    private var viewModel: MediaViewModel? = null
    private lateinit var showPageImageUseCase: ShowPageImagesUseCase

    override fun onAttach(view: IImagesTabView) {
        // Built here rather than in start, so that each start after attaching reuses the same use
        // case for this pageId.
        showPageImageUseCase = ShowPageImagesUseCase(pageId, 15)
    }

    override fun start() {
        // With no activity, start does nothing: no adapter, view model or refresh listener is set
        // up.
        baseview.getMyActivity()?.let {
            val adapter = MediaAdapter(it, AttachmentType.IMAGES)
            getRecyclerView()?.adapter = adapter
            getRecyclerView()?.layoutManager = setupGridView(it)

            getWebServiceStateView()?.state = WebServiceStateView.State.FETCHING

            // The first lambda turns off the swipe spinner and the second forwards a failure to
            // the presenter's handleError.
            viewModel = MediaViewModel(showPageImageUseCase, null, this, {
                baseview.getSwipeRefresh()?.isRefreshing = false
            }, {
                handleError(it)
            })
            // The cast throws ClassCastException unless the view is a Fragment, and observing with
            // it ties list updates to that fragment's lifecycle.
            viewModel?.allAttachments?.observe((baseview as Fragment), Observer {
                adapter.submitList(it)
            })

            initSwipeToRefresh()
        }
    }

    private fun initSwipeToRefresh() {
        // The listener goes in only after viewModel is assigned, so a swipe always reaches a live
        // view model.
        baseview.getSwipeRefresh()?.setOnRefreshListener({ viewModel?.refresh() })
    }

    /**
     * These getters only pass through the view's widgets and return null when the view has none.
     */
    override fun getRecyclerView(): RecyclerView? {
        return baseview.getRecyclerView()
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return baseview.getWebServiceStateView()
    }

    override fun getSwipeRefresh(): SwipeRefreshLayout? {
        return baseview.getSwipeRefresh()
    }

    override fun getEmptyMessage(): TextView? {
        return baseview.getEmptyMessage()
    }

    private fun setupGridView(activity: Activity): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(activity, 2)
        // The first item spans both columns
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 takes both columns, so it gets a row to itself. Positions 1 and 2
                // then share the next row, and 3 and 4 the one after.
                return if (position == 0) {
                    2
                } else {
                    1
                }
            }
        }

        return gridLayoutManager
    }
}
