/*
 * Declares the comment screen presenter's surface: the state view and refresh widget it drives, an
 * add-comment entry taking raw nullable text, and an empty-state switch.
 */
package valrorio.hub.modules.post.presenter

import android.support.v4.widget.SwipeRefreshLayout

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.post.model.Comment

interface ICommentsPresenter {
    val webServiceStateView: WebServiceStateView?
    val swipeRefresh: SwipeRefreshLayout?
    fun addCommentPressed(string: String?)
    fun showEmptyCommentsScreen(comments: List<Comment>?)
}
