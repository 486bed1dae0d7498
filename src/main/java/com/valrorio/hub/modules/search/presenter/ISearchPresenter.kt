/*
 * Declares what a search presenter offers: wiring the query box, fetching a query's results, and
 * showing counts, empty state and progress on screen.
 */
package com.valrorio.hub.modules.search.presenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.profile.model.User

interface ISearchPresenter {
    fun searchReady()
    fun fetchSearchResults(query: String)
    fun getWebServiceStateView(): WebServiceStateView?
    fun updateTotalCount(count: Int)
    fun showEmptyResults(results:List<User>?)
    fun updateSubCount(subCount: Int): Int?
    fun showProgressBar()
    fun hideProgressBar()
}
