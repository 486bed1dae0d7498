/*
 * Exposes notifications as a paged LiveData list and lets the screen reload it.
 * LivePagedListBuilder asks ConcertNotificationSourceFactory for a data source and loads pages
 * with myConfig. refresh() invalidates the current source, so the builder takes a new one from the
 * factory and publishes a fresh PagedList.
 */
package valrorio.hub.modules.feed.ui

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.support.v7.widget.RecyclerView
import common.base.HubError
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.presenter.INotificationsPresenter
import valrorio.hub.modules.notifications.usecase.MarkNotificationsAsSeenUseCase
import valrorio.hub.modules.notifications.usecase.ShowNotificationsUseCase

class NotificationViewModel(
        showNotificationsUseCase: ShowNotificationsUseCase,
        markNotificationsAsSeenUseCase: MarkNotificationsAsSeenUseCase,
        notificationsPresenter: INotificationsPresenter,
        skeletonView: RecyclerView,
        private val invalidatedCallback: () -> Unit,
        errorHandler: (HubError) -> Unit
) : ViewModel() {

    /**
     * The first load and every later page both ask for 15 items.
     */
    private val myConfig: PagedList.Config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(15)
            .setPageSize(15).build()
    private val concertNotificationSourceFactory = ConcertNotificationSourceFactory(showNotificationsUseCase, markNotificationsAsSeenUseCase, notificationsPresenter, skeletonView, errorHandler)

    val allNotifications: LiveData<PagedList<Notification>> = LivePagedListBuilder<Int, Notification>(concertNotificationSourceFactory, myConfig).
            build()

    /**
     * Does nothing while sourceLiveData holds no source yet. The callback is added before
     * invalidate() so that it fires for this invalidation.
     */
    fun refresh() {
        concertNotificationSourceFactory.sourceLiveData.value?.addInvalidatedCallback(invalidatedCallback)
        concertNotificationSourceFactory.sourceLiveData.value?.invalidate()
    }
}
