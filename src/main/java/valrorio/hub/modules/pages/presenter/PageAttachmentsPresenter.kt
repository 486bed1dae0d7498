/*
 * Lists a page's attachments of one AttachmentType in a RecyclerView through an
 * AttachmentsViewModel. onAttach creates the files use case and must run before start, which reads
 * that lateinit field. Only the FILE type hands the use case to the view model; every other type
 * passes null. List updates go to the adapter through submitList, and a swipe triggers refresh.
 */
package valrorio.hub.modules.pages.presenter

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout

import common.base.BasePresenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.pages.activity.AttachmentType
import valrorio.hub.modules.pages.fragment.IPageAttachmentView
import valrorio.hub.modules.pages.ui.attachments.AttachmentsAdapter
import valrorio.hub.modules.pages.ui.attachments.AttachmentsViewModel
import valrorio.hub.modules.pages.usecase.ShowPageFilesUseCase

class PageAttachmentsPresenter(baseView: IPageAttachmentView, private val pageId: String, private val attachmentType: AttachmentType) :
        BasePresenter<IPageAttachmentView>(baseView), IPageAttachmentsPresenter {

    private var viewModel: AttachmentsViewModel? = null
    private lateinit var showPageFilesUseCase: ShowPageFilesUseCase

    override fun onAttach(view: IPageAttachmentView) {
        showPageFilesUseCase = ShowPageFilesUseCase(pageId, 15)
    }

    override fun start() {

        // If getMyActivity returns null, nothing is wired up.
        baseview.getMyActivity()?.let { activity ->
            val adapter = AttachmentsAdapter(activity, attachmentType)
            baseview.getRecyclerView()?.adapter = adapter

            getWebServiceStateView()?.state = WebServiceStateView.State.FETCHING


            // For any type other than FILE, the view model gets null in place of a use case. The
            // lambdas stop the refresh spinner or route a failure to handleError.
            viewModel = AttachmentsViewModel(if (attachmentType == AttachmentType.FILE) showPageFilesUseCase else null, this, {
                baseview.getSwipeRefresh()?.isRefreshing = false
            }, {
                handleError(it)
            })

            // The cast throws ClassCastException if the view is not a Fragment, and the observer
            // follows that fragment's lifecycle.
            viewModel?.allAttachments?.observe((baseview as Fragment), Observer {
                adapter.submitList(it)
            })

            initSwipeToRefresh()
        }
    }

    private fun initSwipeToRefresh() {
        // The listener is registered after viewModel is set, so a swipe never hits the null case.
        baseview.getSwipeRefresh()?.setOnRefreshListener({ viewModel?.refresh() })
    }

    override fun getWebServiceStateView(): WebServiceStateView? = baseview.getWebServiceStateView()

    override fun getSwipeRefresh(): SwipeRefreshLayout? = baseview.getSwipeRefresh()
}
