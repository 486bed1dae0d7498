/*
 * Declares what a paged author list presenter exposes: the state view and refresh widget,
 * visibility and invalidation hooks, and an empty-state switch fed with the loaded authors.
 */
package valrorio.hub.modules.post.presenter

import android.support.v4.widget.SwipeRefreshLayout

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.post.model.Author

interface IAuthorsListPresenter {
    fun viewIsVisible()
    val webServiceStateView: WebServiceStateView?
    val swipeRefresh: SwipeRefreshLayout?
    fun invalidate()
    fun showEmptyLikesScreen(likes: List<Author>?)
}
