/*
 * Exposes allPages, a LiveData of paged Page lists built from ConcertPagesSourceFactory and a
 * fixed config.
 */
package valrorio.hub.modules.pages.ui.pages_list

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList

import common.base.HubError

import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.presenter.IPagesPresenter
import valrorio.hub.modules.pages.usecase.ShowPagesUseCase

class PagesViewModel(showPagesUseCase: ShowPagesUseCase,
                     pagesPresenter: IPagesPresenter, errorHandler: (HubError) -> Unit) : ViewModel() {

    /**
     * The initial load and later loads both use fifteen items, but the data source fetches whole
     * pages by number and never reads these sizes.
     */
    private val myConfig = PagedList.Config.Builder()
            .setInitialLoadSizeHint(15)
            .setPageSize(15).build()
    private val concertPagesSourceFactory = ConcertPagesSourceFactory(showPagesUseCase, pagesPresenter, errorHandler)
    val allPages: LiveData<PagedList<Page>> =
            LivePagedListBuilder(concertPagesSourceFactory, myConfig).build()



}
