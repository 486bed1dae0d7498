/*
 * Holds the paged feed as LiveData built from a source factory and a fixed paging config, and lets
 * the screen restart the feed. refresh takes the factory's current source, registers the injected
 * invalidation callback on it, then invalidates it, so the callback runs when that source is
 * discarded.
 */
package valrorio.hub.modules.feed.ui

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.paging.DataSource
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.support.v7.widget.RecyclerView
import common.base.HubError
import valrorio.hub.modules.feed.presenter.IFeedPresenter
import valrorio.hub.modules.feed.usecase.ShowFeedUseCase
import valrorio.hub.modules.post.model.Post

class FeedViewModel(
    showFeedUseCase: ShowFeedUseCase,
    feedPresenter: IFeedPresenter,
    skeletonView: RecyclerView?,
    private val invalidatedCallback: () -> Unit,
    errorHandler: (HubError) -> Unit
) : ViewModel() {


    /**
     * Both the first load and each later page ask for 15 items, but the data source loads by page
     * number and does not read these sizes.
     */
    private val myConfig = PagedList.Config.Builder()
        .setInitialLoadSizeHint(15)
        .setPageSize(15)
        .build()
    private val concertFeedSourceFactory =
        ConcertFeedSourceFactory(showFeedUseCase, feedPresenter, skeletonView, errorHandler)
    val allPosts: LiveData<PagedList<Post>> = LivePagedListBuilder(concertFeedSourceFactory, myConfig)
        .setBoundaryCallback(object : PagedList.BoundaryCallback<Post>() {
            override fun onItemAtEndLoaded(itemAtEnd: Post) {
                super.onItemAtEndLoaded(itemAtEnd)
            }

            override fun onItemAtFrontLoaded(itemAtFront: Post) {
                super.onItemAtFrontLoaded(itemAtFront)
            }

            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
            }
        })
        .build()

    fun refresh() {
        // If there is no current source, refresh does nothing.
        val myDs = concertFeedSourceFactory.sourceLiveData.value
        // The callback is added before invalidate so it is already attached when invalidation
        // fires; each call to refresh adds another callback to the current source.
        myDs?.addInvalidatedCallback(DataSource.InvalidatedCallback {
            invalidatedCallback.invoke()
        })
        myDs?.invalidate()
    }
}
