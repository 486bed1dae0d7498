/*
 * Creates a fresh SearchDataSource each time the paging library asks for one, giving every source
 * the same use case, presenter and error handler, and publishes each new source through
 * sourceLiveData so observers can reach the latest one.
 */
package com.valrorio.hub.modules.search.ui

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource
import com.valrorio.hub.modules.search.presenter.ISearchPresenter
import com.valrorio.hub.modules.search.usecase.SearchUseCase
import common.base.HubError
import valrorio.hub.modules.profile.model.User

class ConcertSearchSourceFactory(private val searchUseCase: SearchUseCase, private val iSearchPresenter: ISearchPresenter, private val errorHandler: (HubError) -> Unit): DataSource.Factory<Int, User>() {
    val sourceLiveData = MutableLiveData<SearchDataSource>()
    override fun create(): DataSource<Int, User> {
        val source = SearchDataSource(searchUseCase, iSearchPresenter, errorHandler)
        // postValue may be called from any thread and hands the value to observers later on the
        // main thread.
        sourceLiveData.postValue(source)
        return source
    }
}
