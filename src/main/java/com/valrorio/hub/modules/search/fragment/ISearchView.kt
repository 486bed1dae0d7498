/*
 * Declares the widgets and progress-bar toggles a search screen exposes, so a presenter can reach
 * its list, query box, counter and empty-results panel.
 */
package com.valrorio.hub.modules.search.fragment

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.widget.LinearLayout
import android.widget.TextView

import common.base.BaseView

interface ISearchView: BaseView {
    fun getRecyclerView(): RecyclerView?
    fun getSearchView():SearchView?
    fun getTotalCountTextView(): TextView?
    fun getNoSearchResultsTextView(): LinearLayout?
    fun showProgressBar()
    fun hideProgressBar()
}
