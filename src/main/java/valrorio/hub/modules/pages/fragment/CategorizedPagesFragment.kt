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
import valrorio.hub.modules.pages.presenter.CategorizedPagesPresenter

/**
 * Widgets are looked up again on every call, not cached, so each getter reads whatever view
 * currently exists.
 */
class CategorizedPagesFragment : BaseFragment(), ICategorizedPagesView {

    /**
     * Set by newInstance. A fragment built through the no-argument constructor, as Android does
     * when restoring one, gets its presenter in onAttach.
     */
    var presenter: CategorizedPagesPresenter? = null

    companion object {
        fun newInstance(): CategorizedPagesFragment {
            val fragment = CategorizedPagesFragment()
            fragment.presenter = CategorizedPagesPresenter(fragment)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_categorized_pages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    /**
     * Android calls onAttach before onCreateView, so the presenter receives this view before any
     * widget can be looked up.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (presenter == null) presenter = CategorizedPagesPresenter(this)
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    /**
     * view!! throws when no view exists, before onCreateView or after it is destroyed. The getters
     * below give null then, so a reply that comes after the view is gone (a restored fragment the
     * activity replaces at once) changes nothing.
     */
    override fun showProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.categorized_pages_webServiceStateView)?.state = WebServiceStateView.State.FETCHING
    }

    override fun hideProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.categorized_pages_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING
    }

    override fun getRecyclerView() : RecyclerView? {
        return view?.findViewById<RecyclerView>(R.id.categorized_pages_recyclerView)
    }

    override fun getSwipeRefresh(): SwipeRefreshLayout? {
        return view?.findViewById<SwipeRefreshLayout>(R.id.categorized_pages_swipe_refresh)
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return view?.findViewById(R.id.categorized_pages_webServiceStateView)
    }
}
