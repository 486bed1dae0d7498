/*
 * Builds a new PagesPagedDataSource each time the paging library asks for one. Each source shares
 * the same use case, presenter and error handler, and the newest one is published through
 * sourceLiveData.
 */
package valrorio.hub.modules.pages.ui.pages_list

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource

import common.base.HubError

import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.presenter.IPagesPresenter
import valrorio.hub.modules.pages.usecase.ShowPagesUseCase

class ConcertPagesSourceFactory(private val showPagesUseCase: ShowPagesUseCase,
                                private val pagesPresenter: IPagesPresenter, private val errorHandler: (HubError) -> Unit) : DataSource.Factory<Int, Page>() {
    val sourceLiveData = MutableLiveData<PagesPagedDataSource>()

    override fun create(): DataSource<Int, Page> {
        val source = PagesPagedDataSource(showPagesUseCase, pagesPresenter, errorHandler)
        // postValue can be called from a background thread, and observers of sourceLiveData
        // receive only the most recently created source.
        sourceLiveData.postValue(source)
        return source
    }
}
