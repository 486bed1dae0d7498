/*
 * Paging DataSource factory for notifications. Each create call builds a
 * NotificationPagedDataSource that shares the same show and mark-as-seen use cases, presenter,
 * skeleton view and error handler. It then posts that source to sourceLiveData so observers can
 * reach the current one.
 */
package valrorio.hub.modules.feed.ui

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource
import android.support.v7.widget.RecyclerView
import common.base.HubError
import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.presenter.INotificationsPresenter
import valrorio.hub.modules.notifications.usecase.MarkNotificationsAsSeenUseCase
import valrorio.hub.modules.notifications.usecase.ShowNotificationsUseCase

class ConcertNotificationSourceFactory(
        private val showNotificationsUseCase: ShowNotificationsUseCase,
        private val markNotificationsAsSeenUseCase: MarkNotificationsAsSeenUseCase,
        private val notificationsPresenter: INotificationsPresenter,
        private val skeletonView: RecyclerView,
        private val errorHandler: (HubError) -> Unit) : DataSource.Factory<Int, Notification>() {

    val sourceLiveData: MutableLiveData<NotificationPagedDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, Notification> {
        val source = NotificationPagedDataSource(showNotificationsUseCase, markNotificationsAsSeenUseCase, notificationsPresenter, skeletonView, errorHandler)
        // postValue hands the source to observers later on the main thread, so an observer may get
        // it after the paging library has already started loading from it.
        sourceLiveData.postValue(source)
        return source
    }
}
