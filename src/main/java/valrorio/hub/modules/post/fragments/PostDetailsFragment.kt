/*
 * Shows one post's details in a recycler view, with a PostDetailsPresenter doing the work. The
 * presenter gets the post and its id, either of which may be null, from newInstance or, for a
 * re-created fragment, from the arguments in onAttach. onAttach and then onViewCreated pass the
 * fragment to it, and onDestroyView stops it before the view is torn down. setRecyclerViewAdapter
 * is where a layout manager and adapter are attached to the list.
 */
package valrorio.hub.modules.post.fragments

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.modules.post.activity.PostDetailsActivity
import valrorio.hub.modules.post.activity.PostDetailsActivity.Companion.POST
import valrorio.hub.modules.post.activity.PostDetailsActivity.Companion.POST_ID
import valrorio.hub.modules.post.model.Post
import valrorio.hub.modules.post.presenter.PostDetailsPresenter

class PostDetailsFragment : BaseFragment(), IPostDetailsView {

    companion object {
        /**
         * Either argument may be null. The presenter receives both unchanged, and the arguments
         * keep them for a fragment that the system re-creates.
         */
        fun newInstance(post: Post?, postId: String?): PostDetailsFragment {
            val f = PostDetailsFragment()
            f.arguments = Bundle().apply { putSerializable(POST, post); putString(POST_ID, postId) }
            f.presenter = PostDetailsPresenter(f, post, postId)
            return f
        }
    }

    /**
     * Null only in a re-created fragment until onAttach builds it; every use goes through ?..
     */
    var presenter: PostDetailsPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_post_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A POST stored as null comes back as null, and the as Post? cast accepts that;
        // arguments!! throws if the fragment has no arguments at all.
        if (presenter == null) presenter = PostDetailsPresenter(this, arguments!!.getSerializable(POST) as Post?, arguments!!.getString(POST_ID))
        presenter?.onAttach(this)
    }

    /**
     * A fetch still running stops with the view; onViewCreated starts it again for a new view.
     */
    override fun onDestroyView() {
        presenter?.stop()
        super.onDestroyView()
    }

    override fun setRecyclerViewAdapter(manager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // view!! throws when no view exists; if the view exists but holds no R.id.recyclerView,
        // findViewById returns null and the ?.let skips the assignment.
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = manager
            it.adapter = adapter
        }
    }

    override fun postLiked(liked: Boolean) {
        getMyActivity()?.run {
            (this as PostDetailsActivity)
        }
    }

    /**
     * Unlike the state views in the other fragments, this getter uses view!!, so it throws when
     * there is no view instead of returning null.
     */
    override fun getWebServiceStateView(): WebServiceStateView? =
            view!!.findViewById(R.id.post_details_webServiceStateView)

}
