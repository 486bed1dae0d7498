/*
 * Runs a post's comment screen. onAttach builds the PostHandler for postId and a loading dialog,
 * and start then wires a CommentsAdapter, a CommentsViewModel whose list feeds that adapter, and
 * pull-to-refresh. Adding and deleting go through PostHandler: on success the presenter asks the
 * view model to refresh, and on failure it dismisses the dialog and passes the error to
 * handleError. postHandler and loadingDialog are set in onAttach, so start and addCommentPressed
 * must run after it.
 */
package valrorio.hub.modules.post.presenter

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout

import common.base.BasePresenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import hub.ui.loading_views.dialog.LoadingDialog
import hub.ui.toaster.HubToaster

import valrorio.hub.modules.post.fragments.ICommentsView
import valrorio.hub.modules.post.model.Block
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.Content
import valrorio.hub.modules.post.ui.comment.CommentsAdapter
import valrorio.hub.modules.post.ui.comment.CommentsViewModel

class CommentsPresenter(baseView: ICommentsView,
                        val postId: String,
                        val isShowReactions: Boolean) : BasePresenter<ICommentsView>(baseView), ICommentsPresenter {

    override val swipeRefresh: SwipeRefreshLayout?
        get() = baseview.getSwipeRefresh()

    /**
     * lateinit, so any use before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var postHandler: PostHandler
    /**
     * Stays null until start runs with an activity present, so refresh calls made before then do
     * nothing.
     */
    private var viewModel: CommentsViewModel? = null

    override val webServiceStateView: WebServiceStateView?
        get() = baseview.getWebServiceStateView()


    /**
     * Stays null when onAttach finds no activity; every show and dismiss goes through a
     * null-checked call, so actions still run without a dialog.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Checked in addCommentPressed: a 2000-character comment passes and a 2001-character one is
     * rejected with a toast.
     */
    private val maximumCommentLength = 2000

    override fun onAttach(view: ICommentsView) {
        postHandler = PostHandler(postId)
        postHandler.initDagger()

        baseview.getMyActivity()?.let {
            // Created with an empty message; each action sets its own text before showing the
            // dialog.
            loadingDialog = LoadingDialog.createDialog(activity = it, loadingMessage = "")
        }

    }

    override fun start() {
        // Nothing is wired when the view has no activity, which leaves viewModel and the adapter
        // unset.
        baseview.getMyActivity()?.let {activity ->
            val commentsAdapter = CommentsAdapter(activity, deletionCallBack = { commentId ->
                loadingDialog?.let {
                    // The dialog shows only if onAttach created it, but the deletion request below
                    // is sent either way.
                    LoadingDialog.setLoadingMessage("Deleting comment", it)
                    loadingDialog?.show()
                }
                postHandler.deleteComment(commentId,
                        success = { deleted ->
                            viewModel?.refresh()
                            baseview.commentDeletedSuccessfully()
                        },
                        failure = {
                            loadingDialog?.dismiss()
                            handleError(it)
                        })
            })
            baseview.getRecyclerView()?.adapter = commentsAdapter
            // Set before the view model exists; showEmptyCommentsScreen later moves it to EMPTY or
            // FINISHED_FETCHING.
            webServiceStateView?.state = WebServiceStateView.State.FETCHING
            // After a successful add or delete, the loading dialog and refresh spinner are cleared
            // only by invalidatedCallback.
            viewModel = CommentsViewModel(
                    showCommentsUseCase = postHandler.showCommentsUseCase,
                    commentsPresenter = this,
                    invalidatedCallback = {
                        baseview.getSwipeRefresh()?.isRefreshing = false
                        loadingDialog?.dismiss()
                    },
                    errorHandler = {
                        handleError(it)
                    })
            // The cast requires the view to be a Fragment; LiveData then delivers each new list to
            // the adapter only while that fragment's lifecycle is active.
            viewModel?.allComments?.observe(baseview as Fragment, Observer { comments ->
                commentsAdapter.submitList(comments)
            })
            initSwipeToRefresh()
        }


    }

    private fun initSwipeToRefresh() {
        // A pull only asks the view model to reload; the spinner is stopped by
        // invalidatedCallback.
        baseview.getSwipeRefresh()?.setOnRefreshListener {
            viewModel?.refresh()
        }
    }

    override fun addCommentPressed(string: String?) {
        val activity = baseview.getMyActivity()
        // Null and "" are rejected, but a whitespace-only string such as "  " passes.
        if (string == null || string == "") {
            activity?.let { HubToaster.showToastWithMessage(it, "Looks like you forgot to write something") }
            return
        } else if (string.length > maximumCommentLength) {
            activity?.let { HubToaster.showToastWithMessage(it, "Comments cannot be longer than $maximumCommentLength characters.") }
            return
        }
        loadingDialog?.let {
            LoadingDialog.setLoadingMessage("Posting your comment", it)
            loadingDialog?.show()
        }
        val comment = getCommentFromString(string)
        // The input is cleared only on success, so a failed post keeps the user's text.
        postHandler.addComment(comment,
                success = {
                    viewModel?.refresh()
                    baseview.clearCommentEditText()
                    baseview.commentAddedSuccessfully()
                },
                failure = {
                    loadingDialog?.dismiss()
                    handleError(it)
                })
    }

    private fun getCommentFromString(string: String): Comment {
        // Wraps the raw text in one Block inside Content; the other Comment fields keep their
        // defaults.
        return Comment(postId = postId, content = Content(block = Block(text = string)))
    }

    override fun showEmptyCommentsScreen(comments: List<Comment>?) {
        // Both null and an empty list give EMPTY.
        if (comments.isNullOrEmpty())
            webServiceStateView?.state = WebServiceStateView.State.EMPTY
        else
            webServiceStateView?.state = WebServiceStateView.State.FINISHED_FETCHING
    }
}
