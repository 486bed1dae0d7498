/*
 * Creates the data sources behind the authors paged list, each with the same use cases, presenter
 * and error handler. It publishes the newest source through sourceLiveData so
 * AuthorsViewModel.refresh can invalidate it.
 */
package valrorio.hub.modules.post.ui.author

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource

import common.base.HubError

import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.presenter.IAuthorsListPresenter
import valrorio.hub.modules.post.usecase.ShowReactionsUseCase
import valrorio.hub.modules.post.usecase.ShowSeenUseCase

class ConcertAuthorsSourceFactory(
    private val showReactionsUseCase: ShowReactionsUseCase?,
    private val showSeenUseCase: ShowSeenUseCase?,
    private val iAuthorsListPresenter: IAuthorsListPresenter,
    private val errorHandler: (HubError) -> Unit
) : DataSource.Factory<Int, Author>() {

    val sourceLiveData: MutableLiveData<AuthorsPagedDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, Author> {
        val liveDataSource = AuthorsPagedDataSource(
            showReactionsUseCase = showReactionsUseCase,
            showSeenUseCase = showSeenUseCase,
            iAuthorsListPresenter = iAuthorsListPresenter,
            errorHandler = errorHandler
        )
        // postValue may be called from any thread but delivers on the main thread later, so
        // sourceLiveData can briefly hold the previous source, or null, after create returns.
        sourceLiveData.postValue(liveDataSource)
        return liveDataSource
    }
}
