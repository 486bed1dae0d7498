/*
 * Hosts the search screen and hands its widgets to a SearchPresenter, which is built by
 * newInstance or, when absent, in onAttach. The fragment forwards onViewCreated, onPause and the
 * menu's readiness to that presenter. The query box lives in the options menu's action view, so
 * getSearchView returns null until onCreateOptionsMenu has run. That method styles the text field
 * and only then calls searchReady, so listeners attach to a view that exists. The other getters
 * look views up in the inflated layout, and the progress toggles post their changes to the UI
 * thread.
 */
package com.valrorio.hub.modules.search.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.valrorio.hub.modules.search.presenter.SearchPresenter

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R

class SearchFragment : BaseFragment(), ISearchView {

    /**
     * Assigned in onCreateOptionsMenu; until then getSearchView returns null.
     */
    private var searchAction: MenuItem? = null

    var presenter: SearchPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this the framework never calls onCreateOptionsMenu, so the search box and its
        // listeners would never be set up.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_search, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (presenter == null) presenter = SearchPresenter(this)
        presenter?.onAttach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.search_actions, menu)
        // The !! throws if the inflated menu has no action_search item.
        searchAction = menu?.findItem(R.id.action_search)!!
        val actionView = searchAction?.actionView
        val searchEditText = actionView?.findViewById<EditText>(hub.ui.R.id.search_src_text)
        searchEditText?.hint = getString(R.string.search_hint)
        searchEditText?.setHintTextColor(Color.GRAY)
        searchEditText?.setBackgroundColor(Color.WHITE)
        searchEditText?.setTextColor(Color.BLACK)
        searchEditText?.background = context?.getDrawable(R.drawable.rounded_search_view)
        // searchReady reads getSearchView, so it must come after searchAction is assigned above.
        presenter?.searchReady()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun getRecyclerView(): RecyclerView? {
        // view!! throws if called before onCreateView or after the view is destroyed; the other
        // layout getters share this rule.
        return view!!.findViewById(R.id.people_list)
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return view!!.findViewById(R.id.people_webServiceStateView)
    }

    override fun getSearchView(): SearchView? {

        return searchAction?.actionView as SearchView?
    }

    override fun getTotalCountTextView(): TextView? {
        return view!!.findViewById(R.id.results_counter)
    }

    override fun getNoSearchResultsTextView(): LinearLayout? {
        return view!!.findViewById(R.id.no_search_results)
    }

    override fun showProgressBar() {
        // If getMyActivity returns null, the bar's visibility is left unchanged.
        getMyActivity()?.runOnUiThread {
            val progressBar = view!!.findViewById<ProgressBar>(R.id.search_progress_bar)
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgressBar() {
       getMyActivity()?.runOnUiThread {
            val progressBar = view!!.findViewById<ProgressBar>(R.id.search_progress_bar)
            progressBar.visibility = View.GONE
        }
    }
    companion object {
        fun newInstance(): SearchFragment {
            val createdFragment = SearchFragment()
            // A fragment the framework re-creates through its no-arg constructor builds the same
            // presenter in onAttach.
            createdFragment.presenter = SearchPresenter(createdFragment)
            return createdFragment

        }
    }
}
