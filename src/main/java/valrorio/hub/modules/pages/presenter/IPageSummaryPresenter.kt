/*
 * Callback contract that receives the Page whose profile cover was clicked.
 */
package valrorio.hub.modules.pages.presenter

import valrorio.hub.modules.pages.model.Page

interface IPageSummaryPresenter {
    fun profileCoverClicked(page: Page)
}
