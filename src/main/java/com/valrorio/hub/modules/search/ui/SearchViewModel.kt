/*
 * Exposes user search results as a paged LiveData list. The list is loaded through a source
 * factory built from the use case, presenter and error handler, and pages are fetched as observers
 * of allResults consume them.
 */
package com.valrorio.hub.modules.search.ui

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import com.valrorio.hub.modules.search.presenter.ISearchPresenter
import com.valrorio.hub.modules.search.usecase.SearchUseCase
import common.base.HubError
import valrorio.hub.modules.profile.model.User

class SearchViewModel(searchUseCase: SearchUseCase, searchPresenter: ISearchPresenter, private val invalidatedCallback: () -> Unit, errorHandler: (error: HubError) -> Unit) : ViewModel() {
    private val concertSearchSourceFactory = ConcertSearchSourceFactory(searchUseCase, searchPresenter, errorHandler)
    /**
     * The first load and every later page ask for 15 items, so the first request is the same size
     * as one page.
     */
    private val myConfig = PagedList.Config.Builder()
            .setInitialLoadSizeHint(15)
            .setPageSize(15)
            .build()
    val allResults: LiveData<PagedList<User>> = LivePagedListBuilder(concertSearchSourceFactory, myConfig).build()

}
