/*
 * Lists a post's likers, loaded by an AuthorsListPresenter built with true as its third argument.
 * The presenter comes from newInstance or, after re-creation, from the POST_ID argument in
 * onAttach. onAttach and then onViewCreated pass the fragment to it. Becoming visible to the user
 * and invalidate() both go straight to the presenter.
 */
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

class PostLikesFragment : BaseFragment(), IAuthorView {

    /**
     * lateinit: set in newInstance or onAttach, and reading it earlier throws.
     */
    lateinit var postId: String

    companion object {
        fun newInstance(postId: String): PostLikesFragment {
            val f = PostLikesFragment()
            f.arguments = Bundle().apply { putString(POST_ID, postId) }
            f.postId = postId
            // PostSeenFragment builds the same presenter with false here; this flag is the only
            // difference between the two constructions.
            f.presenter = AuthorsListPresenter(f, postId, true)
            return f
        }
    }

    /**
     * Null only in a re-created fragment until onAttach builds it.
     */
    var presenter: AuthorsListPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_post_likes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A fragment that the system re-creates builds its presenter from the arguments.
        if (presenter == null) {
            // Throws if the arguments or the POST_ID string are missing.
            postId = arguments!!.getString(POST_ID)!!
            presenter = AuthorsListPresenter(this, postId, true)
        }
        presenter?.onAttach(this)
    }

    /**
     * view!! throws outside the window from onCreateView to onDestroyView. The swipe refresh and
     * the state view, which a page's answer can reach after the view is gone, are null then.
     */
    override fun getRecyclerView(): RecyclerView? = view!!.findViewById(R.id.likes_recyclerView)

    override fun getSwipeRefresh(): SwipeRefreshLayout? = view?.findViewById(R.id.likes_swipe_refresh)

    /**
     * setUserVisibleHint can arrive before onAttach, while a re-created fragment's presenter is
     * still null; the ?. then drops that visibility event.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            presenter?.viewIsVisible()
        }
    }

    /**
     * Goes to the presenter; PostSeenFragment's invalidate does nothing.
     */
    override fun invalidate() {
        presenter?.invalidate()
    }

    override fun getWebServiceStateView(): WebServiceStateView? = view?.findViewById(R.id.likes_webServiceStateView)
}
