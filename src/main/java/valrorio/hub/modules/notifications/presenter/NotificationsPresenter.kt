/*
 * Injects the notification use cases, then wires a notifications screen: a placeholder list, the
 * real list fed by a view model, and pull-to-refresh. onAttach must run before start, because
 * start reads the injected lateinit use cases and builds the view model that the refresh listener
 * later calls. Lists emitted by the view model go into NotificationAdapter. Its two callbacks
 * either stop the refresh spinner or pass errors to handleError. The interface methods only
 * forward to the view.
 */
package valrorio.hub.modules.notifications.presenter

import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import common.base.BasePresenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.feed.ui.NotificationAdapter
import valrorio.hub.modules.feed.ui.NotificationViewHolder
import valrorio.hub.modules.feed.ui.NotificationViewModel
import valrorio.hub.modules.notifications.fragment.INotificationsView
import valrorio.hub.modules.notifications.usecase.DaggerNotificationComponent
import valrorio.hub.modules.notifications.usecase.MarkNotificationAsReadUseCase
import valrorio.hub.modules.notifications.usecase.MarkNotificationsAsSeenUseCase
import valrorio.hub.modules.notifications.usecase.ShowNotificationsUseCase

import javax.inject.Inject

class NotificationsPresenter(baseView: INotificationsView) : BasePresenter<INotificationsView>(baseView), INotificationsPresenter {


    @Inject
    lateinit var markNotificationAsReadUseCase: MarkNotificationAsReadUseCase

    @Inject
    lateinit var markNotificationsAsSeenUseCase: MarkNotificationsAsSeenUseCase

    @Inject
    lateinit var showNotificationsUseCase: ShowNotificationsUseCase

    private lateinit var viewModel: NotificationViewModel

    override fun onAttach(view: INotificationsView) {

        // Builds the component with fixed registration and device ids and a page size of 15, then
        // passes it this presenter so the @Inject fields can be filled.
        DaggerNotificationComponent.builder()
                .registrationId("10")
                .deviceId("10")
                .pageSize(15)
                .build().initDagger(this)
    }

    override fun start() {
        // Without an activity nothing is wired, so viewModel stays uninitialized and no refresh
        // listener is registered.
        baseview.getMyActivity()?.let {
            val notificationSkeletonAdapter = NotificationSkeletonAdapter(it, markNotificationAsReadUseCase)
            baseview.getSkeletonRecyclerView()?.adapter = notificationSkeletonAdapter

            val notificationAdapter = NotificationAdapter(it, markNotificationAsReadUseCase)
            baseview.getRecyclerView()?.adapter = notificationAdapter
            // The state is set to finished up front, before the view model has delivered anything.
            getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING

            // The first callback stops the swipe spinner and the second routes errors to
            // handleError. The skeleton list is passed in as well.
            viewModel = NotificationViewModel(showNotificationsUseCase, markNotificationsAsSeenUseCase, this, baseview.getSkeletonRecyclerView(),{
                baseview.getSwipeRefresh()?.isRefreshing=false
            }, {
                this.handleError(it)
            })

            // The view must be a Fragment, because it is cast to one to act as the lifecycle
            // owner. Each emitted list replaces the adapter's contents through submitList.
            viewModel.allNotifications.observe(baseview as Fragment, Observer {
                notificationAdapter.submitList(it)
            })

            // This is called last because its listener reads viewModel, which must already be
            // assigned.
            initSwipeToRefresh()
        }

    }

    private fun initSwipeToRefresh() {
        baseview.getSwipeRefresh()?.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return baseview.getWebServiceStateView()
    }

    override fun getSwipeRefresh(): SwipeRefreshLayout? {
        return baseview.getSwipeRefresh()
    }

    override fun markAllAsSeen() {
        baseview.markAllAsSeen()
    }

    // Shows a fixed number of empty placeholder rows while notifications load
    class NotificationSkeletonAdapter(private val context: Context, private val markNotificationAsReadUseCase: MarkNotificationAsReadUseCase) : RecyclerView.Adapter<NotificationViewHolder>() {

        override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) = holder.bindTo(null)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder = NotificationViewHolder(context, markNotificationAsReadUseCase)

        override fun getItemCount(): Int = 10
    }


}
