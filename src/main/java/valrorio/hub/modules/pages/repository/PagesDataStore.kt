/*
 * Defines the callback-based contract for loading pages data. Every method starts one request,
 * reports the result through success or through failure with a HubError, and returns a Disposable
 * that the caller keeps in order to cancel it.
 */
package valrorio.hub.modules.pages.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.pages.model.CategorizedPages
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.model.PageType
import valrorio.hub.modules.post.model.Attachment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.OrganizationHierarchy

interface PagesDataStore {

    fun categorizedPages(success: (CategorizedPages) -> Unit, failure: (HubError) -> Unit): Disposable

    fun pageSummary(pageId: String, success: (Page) -> Unit, failure: (HubError) -> Unit): Disposable

    /**
     * Returns an OrganizationHierarchy rather than a Page, keyed by leaderId.
     */
    fun pageDetails(leaderId: String, success: (OrganizationHierarchy) -> Unit, failure: (HubError) -> Unit): Disposable

    fun files(pageId: String, page: Int, pageSize: Int, success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable

    fun images(pageId: String, page: Int, pageSize: Int, success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable

    fun videos(pageId: String, page: Int, pageSize: Int, success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable

    /**
     * pageType selects which listing is fetched, and page and pageSize control paging the same way
     * as for files, images and videos.
     */
    fun pages(pageType: PageType, page: Int, pageSize: Int, success: (Pages<Page>) -> Unit, failure: (HubError) -> Unit): Disposable

}
