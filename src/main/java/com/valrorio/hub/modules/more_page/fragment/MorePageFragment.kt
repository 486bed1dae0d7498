/*
 * Shows the More tab's list, while MorePagePresenter does the work. The fragment forwards
 * onAttach, onViewCreated and onPause to the presenter and returns its RecyclerView when asked.
 * Android calls onAttach before onCreateView, so the presenter is attached before the list view
 * exists.
 */
package com.valrorio.hub.modules.more_page.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valrorio.hub.modules.more_page.presenter.MorePagePresenter

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R

/**
 * The More tab: a list of extra entries (people search) whose adapter MorePagePresenter sets.
 */
class MorePageFragment : BaseFragment(), IMorePageFragmentView {

    /**
     * Only newInstance sets this. A fragment built any other way keeps null here, and every
     * presenter call below is then skipped.
     */
    var presenter: MorePagePresenter? = null

    companion object {
        fun newInstance(): MorePageFragment {
            val fragment = MorePageFragment()
            fragment.presenter = MorePagePresenter(fragment)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    /**
     * Null until onCreateView has returned the inflated layout.
     */
    override fun getRecyclerView(): RecyclerView? = view?.findViewById(R.id.more_page_recyclerView)

    /**
     * This screen has no web-service state view, so callers always get null.
     */
    override fun getWebServiceStateView(): WebServiceStateView? = null
}
