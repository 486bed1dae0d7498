/*
 * Turns query text into search requests and drives the screen's result list and status views.
 * searchReady attaches listeners to the view's SearchView and RecyclerView, and each accepted
 * query goes through fetchSearchResults. That method builds a SearchUseCase, a fresh adapter and a
 * new SearchViewModel, whose result list is observed with the fragment as lifecycle owner.
 * currentQuery and counter are shared state: currentQuery suppresses repeat fetches, while counter
 * sums the sizes passed to updateSubCount and is reset on each fetch. The remaining methods set
 * the counter text, the status view state and the progress bar.
 */
package com.valrorio.hub.modules.search.presenter

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View

import com.valrorio.hub.modules.search.fragment.ISearchView
import com.valrorio.hub.modules.search.ui.SearchAdapter
import com.valrorio.hub.modules.search.ui.SearchViewModel
import com.valrorio.hub.modules.search.usecase.SearchUseCase

import common.base.BasePresenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.profile.model.User

class SearchPresenter(baseView: ISearchView) : BasePresenter<ISearchView>(baseView), ISearchPresenter {

    /**
     * The last query fetched; a query equal to it is not fetched again.
     */
    var currentQuery= ""
    /**
     * A fixed val, so every SearchUseCase built here gets page 1.
     */
    val page = 1
    private var viewModel: SearchViewModel? = null
    private var counter: Int = 0
    override fun start() {
        fetchSearchResults(currentQuery)
    }
    override fun searchReady() {
        val searchView = baseview.getSearchView()
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Empty or repeated submissions are ignored; returning false leaves SearchView's
                // default submit handling in place.
                if (query != currentQuery && query != "") {
                    currentQuery = query
                    fetchSearchResults(currentQuery)
                    searchView.clearFocus()
                }

                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                val query = newText.trim()
                // Example: typing "ab" fetches nothing, "abc" fetches, "abc " trims to "abc" and
                // does not refetch, and clearing the box fetches with an empty query.
                if ((query.length >= 3 || query.isEmpty()) && query != currentQuery) {
                    currentQuery = query
                    fetchSearchResults(currentQuery)
                }
                return false
            }

        })
        baseview.getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change takes focus away from the search box.
                searchView?.clearFocus()
            }
        })
    }

    override fun fetchSearchResults(query: String) {
        // Reset first so sizes from the previous query are not added to the new total.
        counter = 0
        val useCase = SearchUseCase(query, 30, page)
        val myActivity = baseview.getMyActivity()
        // With no activity, nothing is fetched, though counter has already been reset.
        if (myActivity != null) {
            val adapter = SearchAdapter(myActivity)
            baseview.getRecyclerView()?.adapter = adapter
            getWebServiceStateView()?.let {
                it.state = WebServiceStateView.State.FETCHING
                baseview.getNoSearchResultsTextView()?.visibility = View.GONE
            }
            // The previous query's list stops feeding its adapter.
            viewModel?.allResults?.removeObservers(baseview as Fragment)
            // The cast to Fragment here and below throws if the view is not a Fragment.
            viewModel = SearchViewModel(useCase, this, {}, { handleError(it) })
            viewModel?.allResults?.observe(baseview as Fragment, Observer {
                adapter.submitList(it)
            })
        }
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return baseview.getWebServiceStateView()
    }

    override fun showEmptyResults(results:List<User>?) {
        // A null list and an empty list both give EMPTY.
        if (results == null || results.isEmpty())
                getWebServiceStateView()?.state = WebServiceStateView.State.EMPTY
        else
                getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING

    }

    override fun updateTotalCount(count: Int) {
        if (count == 0){
            baseview.getTotalCountTextView()?.visibility = View.GONE
            baseview.getNoSearchResultsTextView()?.visibility = View.VISIBLE
        } else{
            baseview.getTotalCountTextView()?.visibility = View.VISIBLE
            baseview.getNoSearchResultsTextView()?.visibility = View.GONE
            // Example: after updateSubCount(30) and updateSubCount(12), a count of 100 shows
            // "Showing 42 out of 100".
            baseview.getTotalCountTextView()?.text = "Showing $counter out of $count"
        }
    }

    /**
     * Returns the running total, which is never null here.
     */
    override fun updateSubCount(subCount: Int): Int? {
        counter += subCount
        return counter
    }

    override fun showProgressBar() {
        baseview.showProgressBar()
    }

    override fun hideProgressBar() {
        baseview.hideProgressBar()
    }

    /**
     * Does nothing; the presenter already holds its view from the constructor.
     */
    override fun onAttach(view: ISearchView) {
    }

}
