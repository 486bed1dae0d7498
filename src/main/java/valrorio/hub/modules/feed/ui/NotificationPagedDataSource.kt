/*
 * Supplies a paged list of notifications keyed by page number, fetching each page through the
 * show-notifications use case. The first load requests page 1. When that page has data, it shows
 * the swipe-refresh container, marks the state view as finished, hides the skeleton list and hands
 * the page to the paging callback. Only after that does it ask the server to mark notifications as
 * seen, and it updates the presenter if that succeeds. Later loads move the key up or down by one,
 * and every failure is passed to the injected error handler.
 */
package valrorio.hub.modules.feed.ui

import android.arch.paging.PageKeyedDataSource
import android.support.v7.widget.RecyclerView
import android.view.View

import common.base.HubError

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.notifications.model.Notification
import valrorio.hub.modules.notifications.presenter.INotificationsPresenter
import valrorio.hub.modules.notifications.usecase.MarkNotificationsAsSeenUseCase
import valrorio.hub.modules.notifications.usecase.ShowNotificationsUseCase

import timber.log.Timber

class NotificationPagedDataSource(private val showNotificationsUseCase: ShowNotificationsUseCase,
                                  val markNotificationsAsSeenUseCase: MarkNotificationsAsSeenUseCase,
                                  val notificationsPresenter: INotificationsPresenter,
                                  val skeletonView: RecyclerView,
                                  private val errorHandler: (HubError) -> Unit) : PageKeyedDataSource<Int, Notification>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Notification>) {
        // On failure, the skeleton and refresh container are hidden so that the error handler's
        // output is left in view.
        showNotificationsUseCase.execute(1, success = { pages ->
            pages.data?.let { data ->
                notificationsPresenter.getSwipeRefresh()?.visibility = View.VISIBLE
                notificationsPresenter.getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING
                skeletonView.visibility = View.GONE
                // Passing null as the previous key stops the paging library from calling
                // loadBefore for this list. A next key of 1 makes the first loadAfter request page
                // 2.
                callback.onResult(data, null, 1)
                // Marking as seen runs only once the first page has been delivered, so a failed
                // initial fetch never marks anything.
                markNotificationsAsSeenUseCase.execute(success = { notificationsPresenter.markAllAsSeen() }, failure = {
                    Timber.e(it.throwable)
                })
            }

        }, failure = {
            notificationsPresenter.getSwipeRefresh()?.visibility = View.GONE
            skeletonView.visibility = View.GONE
            errorHandler.invoke(it)
        })
    }

    // Keys are page numbers; the key passed in is the last page already loaded.
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Notification>) {
        // For example, key 3 requests page 4, and page 4 becomes the key for the load after it.
        showNotificationsUseCase.execute(params.key + 1, success = { pages ->
            pages.data?.let { callback.onResult(it, params.key + 1) }
        }, failure = {
            errorHandler.invoke(it)
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Notification>) {
        // Pages start at 1, so key 1 makes no request. Key 2 fetches page 1 and returns 1 as the
        // next earlier key.
        if (params.key > 1) {
            showNotificationsUseCase.execute(params.key - 1, success = { pages ->
                pages.data?.let { callback.onResult(it, params.key - 1) }
            }, failure = {
                errorHandler.invoke(it)
            })
        }
    }
}
