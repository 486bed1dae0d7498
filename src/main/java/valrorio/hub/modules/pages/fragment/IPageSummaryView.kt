/*
 * Joins the base and feed view contracts and adds a setter for the page shown.
 */
package valrorio.hub.modules.pages.fragment

import common.base.BaseView

import valrorio.hub.modules.feed.fragment.IFeedView
import valrorio.hub.modules.pages.model.Page

interface IPageSummaryView:BaseView,IFeedView{
    fun setPage(page: Page)
}
