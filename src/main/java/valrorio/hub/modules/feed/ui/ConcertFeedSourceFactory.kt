/*
 * Paging DataSource factory that builds a new FeedPagedDataSource from the same use case,
 * presenter, skeleton view and error handler each time the paging library asks for one. Each new
 * source is also posted to sourceLiveData.
 */
package valrorio.hub.modules.feed.ui

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource
import android.support.v7.widget.RecyclerView
import common.base.HubError
import valrorio.hub.modules.feed.presenter.IFeedPresenter
import valrorio.hub.modules.feed.usecase.ShowFeedUseCase
import valrorio.hub.modules.post.model.Post

class ConcertFeedSourceFactory(private val showFeedUseCase: ShowFeedUseCase,
                               private val feedPresenter: IFeedPresenter,
                               private val skeletonView: RecyclerView?,
                               private val errorHandler: (HubError) -> Unit) : DataSource.Factory<Int, Post>() {

    /**
     * Holds the most recently created source, so observers can reach it after the paging library
     * replaces the old one.
     */
    val sourceLiveData: MutableLiveData<FeedPagedDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, Post> {
        val source = FeedPagedDataSource(showFeedUseCase, feedPresenter, skeletonView, errorHandler)
        // postValue delivers asynchronously on the main thread, so observers may see the source
        // only after create returns. If two sources are created before delivery, only the last may
        // be seen.
        sourceLiveData.postValue(source)
        return source
    }
}
