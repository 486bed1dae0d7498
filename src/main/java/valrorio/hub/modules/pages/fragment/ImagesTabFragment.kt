/*
 * Shows a page's image gallery: the fragment inflates the layout and passes its lifecycle events
 * to an ImagesTabPresenter, which reaches back through the IImagesTabView getters for the list,
 * refresh and empty-message widgets. The presenter is built with the page id, either in
 * newInstance or, when the system recreates the fragment, in onAttach from the arguments. Android
 * calls onAttach before onViewCreated, so the presenter is in place by the time the view is ready,
 * as long as the page id is present.
 */
package valrorio.hub.modules.pages.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.modules.pages.presenter.ImagesTabPresenter

class ImagesTabFragment : BaseFragment(), IImagesTabView {

    /**
     * newInstance sets this together with pageId. A fragment rebuilt through the no-argument
     * constructor builds it in onAttach from the page id kept in its arguments.
     */
    var presenter: ImagesTabPresenter? = null

    companion object {
        private const val PAGE_ID = "PAGE_ID"

        /**
         * pageId is handed to the presenter and kept in the fragment's arguments.
         */
        fun newInstance(pageId: String): ImagesTabFragment {
            val instance = ImagesTabFragment()
            // The id goes into the arguments so that a recreated fragment can rebuild its
            // presenter, because Android does not restore the presenter field itself.
            instance.arguments = Bundle().apply { putString(PAGE_ID, pageId) }
            instance.presenter = ImagesTabPresenter(instance, pageId)
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_media_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    override fun showProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.media_webServiceStateView)?.state = WebServiceStateView.State.FETCHING
    }

    override fun hideProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.media_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Runs only when no presenter exists yet; if the arguments hold no page id, the presenter
        // stays null and every later presenter call is skipped.
        if (presenter == null) presenter = arguments?.getString(PAGE_ID)?.let { ImagesTabPresenter(this, it) }
        presenter?.onAttach(this)

    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun getEmptyMessage(): TextView? {
        // This getter and the three below use view!!, so they throw when there is no view, before
        // onCreateView or after the view is destroyed.
        return view!!.findViewById(R.id.images_empty_message)
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return view!!.findViewById(R.id.media_webServiceStateView)
    }

    override fun getRecyclerView(): RecyclerView? {
        return view!!.findViewById<RecyclerView>(R.id.media_recyclerView)
    }

    override fun getSwipeRefresh(): SwipeRefreshLayout? {
        return view!!.findViewById<SwipeRefreshLayout>(R.id.media_swipe_refresh)
    }

}
