/*
 * Supplies FeedViewModel to a ViewModelProvider, passing through the use case, presenter, non-null
 * skeleton list and the two callbacks given at construction.
 */
package valrorio.hub.modules.feed.ui

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.support.v7.widget.RecyclerView
import common.base.HubError
import valrorio.hub.modules.feed.presenter.IFeedPresenter
import valrorio.hub.modules.feed.usecase.ShowFeedUseCase

class FeedViewModelFactory(
    private val showFeedUseCase: ShowFeedUseCase,
    private val feedPresenter: IFeedPresenter,
    private val skeletonView: RecyclerView,
    private val invalidatedCallback: () -> Unit,
    private val errorHandler: (HubError) -> Unit
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested class gets a FeedViewModel, so the unchecked cast holds only when
        // modelClass is FeedViewModel or one of its supertypes.
        @Suppress("UNCHECKED_CAST")
        return FeedViewModel(
            showFeedUseCase = showFeedUseCase,
            feedPresenter = feedPresenter,
            skeletonView = skeletonView,
            invalidatedCallback = invalidatedCallback,
            errorHandler = errorHandler
        ) as T
    }
}
