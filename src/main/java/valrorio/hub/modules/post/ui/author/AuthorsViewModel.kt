/*
 * Exposes a paged list of authors, loaded 15 at a time through ConcertAuthorsSourceFactory, and
 * lets the screen reload it. refresh takes the newest data source the factory recorded, attaches
 * the caller's callback and invalidates that source, so the paging library asks the factory for a
 * fresh one.
 */
package valrorio.hub.modules.post.ui.author

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList

import common.base.HubError

import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.presenter.IAuthorsListPresenter
import valrorio.hub.modules.post.usecase.ShowReactionsUseCase
import valrorio.hub.modules.post.usecase.ShowSeenUseCase

class AuthorsViewModel(
    showReactionsUseCase: ShowReactionsUseCase?,
    showSeenUseCase: ShowSeenUseCase?,
    authorsListPresenter: IAuthorsListPresenter,
    private val invalidatedCallback: () -> Unit,
    errorHandler: (HubError) -> Unit
) : ViewModel() {

    private val myConfig: PagedList.Config = PagedList.Config.Builder().setInitialLoadSizeHint(15)
        .setPageSize(15).build()
    private val concertAuthorsSourceFactory: ConcertAuthorsSourceFactory

    init {
        concertAuthorsSourceFactory = ConcertAuthorsSourceFactory(
            showReactionsUseCase = showReactionsUseCase,
            showSeenUseCase = showSeenUseCase,
            iAuthorsListPresenter = authorsListPresenter,
            errorHandler = errorHandler
        )
    }

    val allAuthors: LiveData<PagedList<Author>>

    init {
        // Must come after the init that builds concertAuthorsSourceFactory, because Kotlin runs
        // initializers in declaration order.
        allAuthors = LivePagedListBuilder(concertAuthorsSourceFactory, myConfig).build()
    }

    fun refresh() {
        // The value is null until the factory's posted source reaches the main thread, and then
        // refresh does nothing. The callback is attached before invalidate so this invalidation
        // triggers it.
        concertAuthorsSourceFactory.sourceLiveData.value?.addInvalidatedCallback {
            invalidatedCallback()
        }
        concertAuthorsSourceFactory.sourceLiveData.value?.invalidate()
    }

}
