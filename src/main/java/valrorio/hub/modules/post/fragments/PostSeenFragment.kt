package valrorio.hub.modules.post.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.modules.post.activity.PostDetailsActivity.Companion.POST_ID
import valrorio.hub.modules.post.presenter.AuthorsListPresenter

class PostSeenFragment : BaseFragment(), IAuthorView {

    lateinit var postId: String

    companion object {
        fun newInstance(postId: String): PostSeenFragment {
            val f = PostSeenFragment()
            f.arguments = Bundle().apply { putString(POST_ID, postId) }
            f.postId = postId
            // false here and true in PostLikesFragment is what separates the two lists built by
            // the shared presenter.
            f.presenter = AuthorsListPresenter(f, postId, false)
            return f
        }
    }

    var presenter: AuthorsListPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_post_seen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A fragment that the system re-creates builds its presenter from the arguments.
        if (presenter == null) {
            postId = arguments!!.getString(POST_ID)!!
            presenter = AuthorsListPresenter(this, postId, false)
        }
        presenter?.onAttach(this)
    }

    /**
     * view!! throws outside the window from onCreateView to onDestroyView. The swipe refresh and
     * the state view, which a page's answer can reach after the view is gone, are null then.
     */
    override fun getRecyclerView(): RecyclerView? = view!!.findViewById(R.id.seen_recyclerView)

    override fun getSwipeRefresh(): SwipeRefreshLayout? = view?.findViewById(R.id.seen_swipe_refresh)

    /**
     * Unlike PostLikesFragment, the presenter is not called, so the list stays as loaded.
     */
    override fun invalidate() {
        //intentionally empty
    }

    override fun getWebServiceStateView(): WebServiceStateView? = view?.findViewById(R.id.seen_webServiceStateView)
}
