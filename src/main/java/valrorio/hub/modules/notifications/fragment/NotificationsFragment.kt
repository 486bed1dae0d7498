package valrorio.hub.modules.notifications.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.base.BaseFragment
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import valrorio.hub.MainActivity
import valrorio.hub.R
import valrorio.hub.modules.notifications.presenter.NotificationsPresenter

class NotificationsFragment : BaseFragment(), INotificationsView {

    var presenter: NotificationsPresenter? = null

    companion object {
        /**
         * The presenter is set only here. A fragment the system recreates through its no-arg
         * constructor has a null presenter, hence the null-safe calls below.
         */
        fun newInstance(): NotificationsFragment {
            val fragment: NotificationsFragment = NotificationsFragment()
            fragment.presenter = NotificationsPresenter(fragment)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    override fun showProgress() {
        // view? makes progress updates a no-op once the view is gone.
        view?.findViewById<WebServiceStateView>(R.id.notifications_webServiceStateView)?.state = WebServiceStateView.State.FETCHING
    }

    override fun hideProgress() {
        view?.findViewById<WebServiceStateView>(R.id.notifications_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    // The list getters use view!!, so they throw before onCreateView or after the view is
    // destroyed. The swipe and state getters give null then, since a load may end after that.
    override fun getSwipeRefresh(): SwipeRefreshLayout? = view?.findViewById(R.id.swipe_refresh)

    override fun getRecyclerView(): RecyclerView? = view!!.findViewById(R.id.notifications_recyclerView)

    override fun getWebServiceStateView(): WebServiceStateView? = view?.findViewById(R.id.notifications_webServiceStateView)

    override fun getSkeletonRecyclerView(): RecyclerView {
        return view!!.findViewById(R.id.skeleton_notifications_recyclerView)
    }

    // Does nothing while detached; the cast throws if the host is not a MainActivity.
    override fun markAllAsSeen() {
        getMyActivity()?.let {
            (it as MainActivity).markNotificationsAsSeen()
        }
    }
}
