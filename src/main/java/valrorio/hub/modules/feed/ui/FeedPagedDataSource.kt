/*
 * Loads the post feed page by page for the paging library, with page numbers as keys starting at
 * 1. Each load calls the feed use case with a page number and passes the returned posts to the
 * paging callback. The initial load also toggles the presenter's empty label, swipe-refresh view,
 * skeleton list and service-state view. Failures from any load go to the injected error handler.
 */
package valrorio.hub.modules.feed.ui

import android.arch.paging.PageKeyedDataSource
import android.support.v7.widget.RecyclerView
import android.view.View
import common.base.HubError
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import valrorio.hub.modules.feed.presenter.IFeedPresenter
import valrorio.hub.modules.feed.usecase.ShowFeedUseCase
import valrorio.hub.modules.post.model.Post

class FeedPagedDataSource(
    private val showFeedUseCase: ShowFeedUseCase,
    private val feedPresenter: IFeedPresenter,
    private val skeletonView: RecyclerView?,
    private val errorHandler: (HubError) -> Unit
) : PageKeyedDataSource<Int, Post>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Post>
    ) {
        // The first request is always page 1, whatever the params ask for. The previous key is
        // null, so nothing is paged before it, and next key 1 makes loadAfter fetch page 2.
        showFeedUseCase.execute(
            1,
            success = {
                it.data?.let {
                    // An empty first page shows the empty label and hides the swipe-refresh view;
                    // scrolling is enabled only when posts exist.
                    if (it.isEmpty()) {
                        feedPresenter.getEmptyPostsLabel()?.visibility = View.VISIBLE
                        feedPresenter.getSwipeRefresh()?.visibility = View.GONE
                    } else {
                        feedPresenter.enableScrolling()
                        feedPresenter.getEmptyPostsLabel()?.visibility = View.GONE
                        feedPresenter.getSwipeRefresh()?.visibility = View.VISIBLE
                    }
                    skeletonView?.visibility = View.GONE
                    feedPresenter.getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING
                    callback.onResult(it, null, 1)
                }
            }, failure = {
                feedPresenter.getSwipeRefresh()?.visibility = View.GONE
                skeletonView?.visibility = View.GONE
                errorHandler.invoke(it)
            }
        )

    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Post>) {
        showFeedUseCase.execute(
            params.key + 1, success = {
                it.data?.let {
                    // Keys advance by one: with key 1, page 2 is fetched and 2 becomes the next
                    // key.
                    callback.onResult(it, params.key + 1)
                }
            }, failure = {
                errorHandler.invoke(it)
            }
        )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Post>) {
        // No page below 1 is requested; at key 1 no request is made.
        if (params.key > 1) {
            showFeedUseCase.execute(
                params.key - 1,
                success = { it -> it.data?.let { callback.onResult(it, params.key - 1) } },
                failure = { errorHandler.invoke(it) })
        }
    }
}
