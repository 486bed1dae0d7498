/*
 * Loads search results for the paging library, keyed by 1-based page numbers. Each load calls
 * SearchUseCase.execute with a page number. On success it reports counts to the presenter and
 * passes the users to the paging callback, and on failure it calls errorHandler. The companion's
 * currentQuery holds the query that the latest initial load started with. Every callback drops its
 * result when the use case's query no longer equals it, so late responses for an old query are
 * ignored.
 */
package com.valrorio.hub.modules.search.ui

import android.arch.paging.PageKeyedDataSource
import com.valrorio.hub.modules.search.presenter.ISearchPresenter
import com.valrorio.hub.modules.search.usecase.SearchUseCase
import common.base.HubError
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.User

class SearchDataSource(private val searchUseCase: SearchUseCase, private val iSearchPresenter: ISearchPresenter, private val errorHandler: (HubError) -> Unit) : PageKeyedDataSource<Int, User>() {
    companion object {
        /**
         * This is shared by all instances, so a newer source's loadInitial replaces the query that
         * older sources compare against.
         */
        var currentQuery = ""
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, User>) {
        currentQuery = searchUseCase.query
        searchUseCase.execute(1, { pages: Pages<User> ->
            if (searchUseCase.query == currentQuery) {
                // The sub count is the size of this page alone, not a running total.
                pages.data?.size?.let { iSearchPresenter.updateSubCount(it) }
                pages.totalCount?.let { iSearchPresenter.updateTotalCount(it) }
                pages.data?.let {
                    iSearchPresenter.getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING
                    // A null previous key means nothing is loaded before page 1, and a next key of
                    // 1 makes loadAfter fetch page 2.
                    callback.onResult(it, null, 1)
                }
            }
        }, {
            if (searchUseCase.query == currentQuery) {
                errorHandler(it)
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, User>) {
        iSearchPresenter.showProgressBar()
        // Key k fetches page k+1, which becomes the next key: key 1 fetches page 2 and stores 2,
        // then key 2 fetches page 3.
        searchUseCase.execute(params.key + 1, { pages ->
            iSearchPresenter.hideProgressBar()
            if (searchUseCase.query == currentQuery) {
                pages.data?.size?.let { iSearchPresenter.updateSubCount(it) }
                pages.totalCount?.let { iSearchPresenter.updateTotalCount(it) }
                pages.data?.let {

                    callback.onResult(it, params.key + 1)
                }
            }
        }, {
            iSearchPresenter.hideProgressBar()
            if (searchUseCase.query == currentQuery) {
                errorHandler(it)
            }
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, User>) {
        // There is no page before page 1, so for a key of 1 or less nothing is requested and the
        // callback is never called.
        if (params.key > 1) {
            searchUseCase.execute(params.key - 1, { pages ->
                if (searchUseCase.query == currentQuery) {
                    pages.data?.let {
                        callback.onResult(it, params.key - 1)
                    }
                }
            }, {
                if (searchUseCase.query == currentQuery) {
                    errorHandler(it)
                }
            })
        }
    }
}
