/*
 * Shows a post's comments with an input box for adding one, and hands the work to a
 * CommentsPresenter. The presenter is built in newInstance or, for a re-created fragment, in
 * onAttach from the POST_ID argument. onAttach and then onViewCreated pass the fragment to it.
 * Pressing the add button reads the input text and gives it to addCommentPressed. The success
 * callbacks go on to the host activity, which must implement IPostActivity.
 */
package valrorio.hub.modules.post.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.modules.post.activity.IPostActivity
import valrorio.hub.modules.post.activity.PostDetailsActivity.Companion.POST_ID
import valrorio.hub.modules.post.presenter.CommentsPresenter

import org.jetbrains.anko.sdk21.coroutines.onClick

class PostCommentsFragment : BaseFragment(), ICommentsView {

    /**
     * lateinit: set in newInstance or onAttach, and reading it before either one has run throws.
     */
    lateinit var postId: String

    /**
     * Setting the presenter here means it already exists when the first lifecycle callback
     * reaches it; a fragment that the system re-creates gets it in onAttach, from the arguments.
     */
    companion object {
        fun newInstance(postId: String): PostCommentsFragment {
            val f = PostCommentsFragment()
            f.arguments = Bundle().apply { putString(POST_ID, postId) }
            f.postId = postId
            f.presenter = CommentsPresenter(f, postId, true)
            return f
        }
    }

    /**
     * Null only in a re-created fragment until onAttach builds it; every use goes through ?., so
     * calls made before then are dropped.
     */
    var presenter: CommentsPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_post_comments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is read when the button is pressed, not when the listener is set, and is passed
        // as is, so an empty box sends an empty string.
        this@PostCommentsFragment.view!!.findViewById<ImageButton>(R.id.comments_add_comment_btn).onClick {
            val s = this@PostCommentsFragment.view!!.findViewById<EditText>(R.id.comments_add_comment_edit_txt).text.toString()
            presenter?.addCommentPressed(s)
        }
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (presenter == null) {
            // Either !! throws if the fragment was created without arguments or without a POST_ID
            // string in them.
            postId = arguments!!.getString(POST_ID)!!
            presenter = CommentsPresenter(this, postId, true)
        }
        // Runs for both new and re-created fragments, and always after the presenter has been set.
        presenter?.onAttach(this)
    }

    /**
     * view!! throws before onCreateView and after onDestroyView. The swipe refresh, the state view
     * and the text clearing, which an answer can reach after the view is gone, then do nothing.
     */
    override fun getRecyclerView(): RecyclerView? = view!!.findViewById(R.id.comments_recyclerView)

    override fun getSwipeRefresh(): SwipeRefreshLayout? = view?.findViewById(R.id.comments_swipe_refresh)

    override fun clearCommentEditText() {
        view?.findViewById<EditText>(R.id.comments_add_comment_edit_txt)?.setText("")
    }

    override fun commentAddedSuccessfully() {
        // If getMyActivity() gives null, the event is dropped; otherwise the cast throws
        // ClassCastException unless the host implements IPostActivity.
        getMyActivity()?.run {
            (this as IPostActivity).commentAdded()
        }
    }

    /**
     * Same host contract as commentAddedSuccessfully, relayed as commentDeleted.
     */
    override fun commentDeletedSuccessfully() {
        getMyActivity()?.run {
            (this as IPostActivity).commentDeleted()
        }
    }

    override fun getWebServiceStateView(): WebServiceStateView? = view?.findViewById(R.id.comments_webServiceStateView)
}
