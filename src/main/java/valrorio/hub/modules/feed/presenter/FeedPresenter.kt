/*
 * Drives a paged post feed. onAttach injects ShowFeedUseCase through a Dagger component scoped to
 * a user id, a page id or neither. start then installs a skeleton list and a FeedAdapter, and
 * builds a FeedViewModel whose paged posts are fed to the adapter. start reads the lateinit
 * showFeedUseCase, so onAttach must run first. Counter callbacks change the loaded Post objects in
 * place, by position.
 */
package valrorio.hub.modules.feed.presenter

import android.arch.lifecycle.Observer
import android.arch.paging.PagedList
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.TextView

import common.base.BasePresenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.feed.fragment.IFeedView
import valrorio.hub.modules.feed.ui.FeedAdapter
import valrorio.hub.modules.feed.ui.FeedViewModel
import valrorio.hub.modules.feed.usecase.DaggerFeedComponent
import valrorio.hub.modules.feed.usecase.ShowFeedUseCase
import valrorio.hub.modules.post.model.Post

import javax.inject.Inject

class FeedPresenter(val pageId: String?, val userId: String?, baseView: IFeedView
) : BasePresenter<IFeedView>(baseView), IFeedPresenter {

    @Inject
    lateinit var showFeedUseCase: ShowFeedUseCase
    private var viewModel : FeedViewModel? = null

    override fun onAttach(view: IFeedView) {
        when {
            // userId is checked first, so it wins when both ids are set. Every branch uses a page
            // size of 15.
            userId != null -> DaggerFeedComponent.builder().userId(userId).pageSize(15).build().initDagger(this)
            pageId != null -> DaggerFeedComponent.builder().pageId(pageId).pageSize(15).build().initDagger(this)
            else -> DaggerFeedComponent.builder().pageSize(15).build().initDagger(this)
        }
    }


    override fun start() {
        baseview.getMyActivity()?.run {
            // Inside run, this is the activity, and both adapters take it as their context.
            val skeletonAdapter = SkeletonAdapter(this, this@FeedPresenter.userId, pageId)
            baseview.getSkeletonRecyclerView()?.adapter = skeletonAdapter
            val adapter = FeedAdapter(this, this@FeedPresenter.userId, pageId)
            baseview.getRecyclerView()?.adapter = adapter
            // Resets the state view on every start, including restarts from retry.
            getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING
            viewModel = FeedViewModel(showFeedUseCase, this@FeedPresenter, baseview.getSkeletonRecyclerView(),
                    { baseview.getSwipeRefresh()?.isRefreshing = false }, {
                baseview.hideProgress()
                handleError(it)
                enableScrolling()
            });
            // Casts baseview to Fragment so it can serve as the lifecycle owner. This requires the
            // view to be a Fragment. Each new PagedList is submitted to the adapter.
            viewModel?.allPosts?.observe(baseview as Fragment, Observer<PagedList<Post>> {
                adapter.submitList(it)
            })
            initSwipeToRefresh()
        }
    }


    private fun initSwipeToRefresh() {
        baseview.getSwipeRefresh()?.setOnRefreshListener {
            // Asks the existing view model to refresh, so start must have run for a refresh to do
            // anything.
            viewModel?.refresh()
        }
    }

    override fun getWebServiceStateView(): WebServiceStateView? = baseview.getWebServiceStateView()

    override fun getSwipeRefresh(): SwipeRefreshLayout? = baseview.getSwipeRefresh()

    override fun getEmptyPostsLabel(): TextView? = baseview.getEmptyPostsLabel()
    override fun disableScrolling() {
        baseview.disableScrolling()
    }

    override fun enableScrolling() {
        baseview.enableScrolling()
    }

    /**
     * Makes the skeleton visible again, then reruns start. That builds new adapters and a new view
     * model, replacing the previous ones.
     */
    override fun retry() {
        baseview.getSkeletonRecyclerView()?.visibility = View.VISIBLE
        start()
    }

    override fun postLiked(liked: Boolean, position: Int) {
        if (liked) {
            // position indexes the currently loaded PagedList. get returns null for a placeholder
            // that has not loaded yet, and then nothing changes. A null count also stays null.
            viewModel?.allPosts?.value?.get(position)?.run { reactionsCount = reactionsCount?.inc() }
        } else {
            viewModel?.allPosts?.value?.get(position)?.run { reactionsCount = reactionsCount?.dec() }
        }
    }



    override fun commentAdded(position: Int) {
        // Same lookup rules as postLiked. For example, a count of 3 at the given position becomes
        // 4.
        viewModel?.allPosts?.value?.get(position)?.run { commentsCount = commentsCount?.inc() }
    }

    override fun commentDeleted(position: Int) {
        viewModel?.allPosts?.value?.get(position)?.run { commentsCount = commentsCount?.dec() }
    }
}
