/*
 * Presents the authors linked to one post, showing either reactions or "seen" entries depending on
 * isShowReactions. onAttach must run before start, because start reads the PostHandler that
 * onAttach creates and injects. start builds the adapter and an AuthorsViewModel given exactly one
 * use case, observes its author list into the adapter and wires swipe-to-refresh to the view
 * model. invalidate only sets a flag, and the refresh happens on the next viewIsVisible.
 */
package valrorio.hub.modules.post.presenter

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout

import common.base.BasePresenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.post.fragments.IAuthorView
import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.ui.author.AuthorsAdapter
import valrorio.hub.modules.post.ui.author.AuthorsViewModel
import valrorio.hub.modules.post.usecase.ShowReactionsUseCase
import valrorio.hub.modules.post.usecase.ShowSeenUseCase

class AuthorsListPresenter(

        baseView: IAuthorView,

        val postId: String,

        val isShowReactions: Boolean) : BasePresenter<IAuthorView>(baseView), IAuthorsListPresenter {

    /**
     * lateinit, so reading it before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var postHandler: PostHandler

    // TODO: no use cases should exist in presenter. this should be moved inside view model
    private var viewModel: AuthorsViewModel? = null

    /**
     * Set by invalidate and cleared by viewIsVisible, so several invalidations while hidden lead
     * to a single refresh.
     */
    private var invalidateFlag = false

    override fun onAttach(view: IAuthorView) {

        postHandler = PostHandler(postId)

        postHandler.initDagger()
    }

    override fun start() {
        // With no activity nothing is built and viewModel stays null, so later refresh calls
        // through it do nothing.
        baseview.getMyActivity()?.let { activity ->

            val adapter = AuthorsAdapter(activity)

            baseview.getRecyclerView()?.adapter = adapter

            webServiceStateView?.state = WebServiceStateView.State.FETCHING

            // Exactly one use case is non-null: true passes showReactionsUseCase, false passes
            // showSeenUseCase.
            val showReactionsUseCase: ShowReactionsUseCase?
            val showSeenUseCase: ShowSeenUseCase?

            if (isShowReactions) {
                showReactionsUseCase = postHandler.showReactionsUseCase
                showSeenUseCase = null
            } else {
                showReactionsUseCase = null
                showSeenUseCase = postHandler.showSeenUseCase
            }

            // invalidatedCallback stops the swipe spinner, and errorHandler forwards failures to
            // handleError.
            viewModel = AuthorsViewModel(
                    showReactionsUseCase,
                    showSeenUseCase,
                    this,
                    invalidatedCallback = {
                        baseview.getSwipeRefresh()?.isRefreshing = false
                    },
                    errorHandler = {
                        handleError(it)
                    }
            )


            // The cast requires the view to be a Fragment, which becomes the lifecycle owner of
            // the observation; any other view type throws ClassCastException.
            viewModel?.allAuthors?.observe(baseview as Fragment, Observer { adapter.submitList(it) })


            initSwipeToRefresh()
        }

    }

    private fun initSwipeToRefresh() {
        baseview.getSwipeRefresh()?.setOnRefreshListener {
            viewModel?.refresh()
        }
    }


    override val webServiceStateView: WebServiceStateView?
        get() = baseview.getWebServiceStateView()

    override val swipeRefresh: SwipeRefreshLayout?
        get() = baseview.getSwipeRefresh()

    override fun viewIsVisible() {
        if (invalidateFlag) {
            viewModel?.refresh()
        }

        // Cleared on every call, whether or not a refresh ran.
        invalidateFlag = false
    }

    override fun invalidate() {
        invalidateFlag = true
    }

    override fun showEmptyLikesScreen(likes: List<Author>?) {
        // Both null and an empty list give EMPTY, while a list with one author gives
        // FINISHED_FETCHING.
        if (likes.isNullOrEmpty()) {
            webServiceStateView?.state = WebServiceStateView.State.EMPTY
        } else {
            webServiceStateView?.state = WebServiceStateView.State.FINISHED_FETCHING
        }
    }
}
