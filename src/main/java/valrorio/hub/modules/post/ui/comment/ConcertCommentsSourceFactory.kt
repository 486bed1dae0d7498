/*
 * Creates a fresh CommentsPagedDataSource whenever the paging library asks for one. It publishes
 * the newest source through sourceLiveData so the view model can invalidate it.
 */
package valrorio.hub.modules.post.ui.comment

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource

import common.base.HubError

import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.presenter.ICommentsPresenter
import valrorio.hub.modules.post.usecase.ShowCommentsUseCase

class ConcertCommentsSourceFactory(
    private val showCommentsUseCase: ShowCommentsUseCase,
    private val iCommentsPresenter: ICommentsPresenter,
    private val errorHandler: (error: HubError) -> Unit
) : DataSource.Factory<Int, Comment>() {

    val sourceLiveData = MutableLiveData<CommentsPagedDataSource>()

    override fun create(): DataSource<Int, Comment> {
        val source = CommentsPagedDataSource(showCommentsUseCase, iCommentsPresenter, errorHandler)
        // postValue delivers on the main thread later, so sourceLiveData.value can briefly still
        // hold the previous source or null.
        sourceLiveData.postValue(source)
        return source
    }
}
