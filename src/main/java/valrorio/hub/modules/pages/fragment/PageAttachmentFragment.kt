/*
 * Hosts a page's attachment list for a given AttachmentType in a refreshable screen. newInstance
 * and onAttach both build a PageAttachmentsPresenter from the page id and the type. onAttach does
 * so from the fragment arguments when the system has recreated the fragment without its presenter.
 * Lifecycle events go to the presenter, which reads back the list, refresh and state widgets
 * through the getters. Android calls onAttach before onViewCreated, so the presenter is in place
 * when the view is.
 */
package valrorio.hub.modules.pages.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.modules.pages.activity.AttachmentType
import valrorio.hub.modules.pages.presenter.PageAttachmentsPresenter

class PageAttachmentFragment:BaseFragment(),IPageAttachmentView{

    /**
     * Like the other getters here, this one uses view!!, so it throws when no view exists.
     */
    override fun getWebServiceStateView(): WebServiceStateView? {
        return view!!.findViewById(R.id.page_attachment_webServiceStateView)
    }
    /**
     * Assigned in newInstance. A fragment recreated through the no-argument constructor builds it
     * in onAttach from the page id and type kept in its arguments.
     */
    var presenter: PageAttachmentsPresenter? = null

    companion object{
        private const val PAGE_ID = "PAGE_ID"
        private const val ATTACHMENT_TYPE = "ATTACHMENT_TYPE"

        /**
         * pageId and attachmentType go to the presenter and are kept in the fragment's arguments.
         */
        fun newInstance(pageId: String,attachmentType: AttachmentType): PageAttachmentFragment{
            val pageAttachmentFragment= PageAttachmentFragment()
            // Both values are stored so that a recreated fragment can rebuild its presenter;
            // putSerializable compiles here only because AttachmentType is Serializable.
            pageAttachmentFragment.arguments = Bundle().apply { putString(PAGE_ID, pageId); putSerializable(ATTACHMENT_TYPE, attachmentType) }
            pageAttachmentFragment.presenter=PageAttachmentsPresenter(pageAttachmentFragment,pageId,attachmentType)
            return pageAttachmentFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_page_attachment, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }
    override fun showProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.page_attachment_webServiceStateView)?.state = WebServiceStateView.State.FETCHING
    }

    override fun hideProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.page_attachment_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING

    }
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Arguments from newInstance hold both keys. The cast to the non-null AttachmentType
        // throws if ATTACHMENT_TYPE is absent. With no arguments at all, the presenter stays null
        // and every presenter call is skipped.
        if (presenter == null) arguments?.let { presenter = PageAttachmentsPresenter(this, it.getString(PAGE_ID), it.getSerializable(ATTACHMENT_TYPE) as AttachmentType) }
        presenter?.onAttach(this)

    }
    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }


    override fun getRecyclerView(): RecyclerView? {
        return view!!.findViewById(R.id.page_attachment_recyclerView)
    }

    override fun getSwipeRefresh(): SwipeRefreshLayout? {
        return view!!.findViewById(R.id.page_attachment_swipe_refresh)
    }

}
