/*
 * Lets a presenter drive a comments screen: reach its list and swipe refresh, clear the input, and
 * report added or deleted comments.
 */
package valrorio.hub.modules.post.fragments

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import common.base.BaseView

interface ICommentsView : BaseView {

    fun clearCommentEditText()

    fun getRecyclerView(): RecyclerView?

    fun commentAddedSuccessfully()

    fun commentDeletedSuccessfully()

    fun getSwipeRefresh(): SwipeRefreshLayout?
}
