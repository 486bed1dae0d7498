/*
 * Exposes the comments as LiveData of paged lists backed by ConcertCommentsSourceFactory.
 * refresh() invalidates the current data source, and the paging library then asks the factory for
 * a new one.
 */
package valrorio.hub.modules.post.ui.comment

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList

import common.base.HubError

import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.presenter.ICommentsPresenter
import valrorio.hub.modules.post.usecase.ShowCommentsUseCase

class CommentsViewModel(
    showCommentsUseCase: ShowCommentsUseCase,
    commentsPresenter: ICommentsPresenter,
    private val invalidatedCallback: () -> Unit,
    errorHandler: (error: HubError) -> Unit
) : ViewModel() {

    /**
     * Setting the initial hint equal to the page size makes the first load 15 items rather than
     * the default of three pages.
     */
    private val myConfig = PagedList.Config.Builder().setInitialLoadSizeHint(15).setPageSize(15).build()
    private val concertCommentsSourceFactory = ConcertCommentsSourceFactory(showCommentsUseCase, commentsPresenter, errorHandler)

    val allComments: LiveData<PagedList<Comment>> = LivePagedListBuilder(concertCommentsSourceFactory, myConfig).build()

    fun refresh() {
        // The callback is attached before invalidate() so it fires for this invalidation. If no
        // source has been published yet, refresh does nothing.
        concertCommentsSourceFactory.sourceLiveData.value?.addInvalidatedCallback {
            invalidatedCallback()
        }
        concertCommentsSourceFactory.sourceLiveData.value?.invalidate()
    }
}
