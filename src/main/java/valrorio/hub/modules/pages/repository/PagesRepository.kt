/*
 * Fetches page data by forwarding each request to the store that PagesDataStoreFactory.dataStore()
 * returns at call time; the repository keeps no state. Every function passes its arguments
 * unchanged, relays the store's result or HubError to the caller's success or failure callback,
 * and returns the store's Disposable so the caller can cancel the work. Paged lists pass page and
 * pageSize straight through, so numbering and size limits are up to the store.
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

class PagesRepository {

    /**
     * The functions sit in the companion object, so callers invoke them on the class without
     * creating an instance.
     */
    companion object {
        fun categorizedPages(
            success: (CategorizedPages) -> Unit,
            failure: (HubError) -> Unit
        ): Disposable =
            PagesDataStoreFactory.dataStore().categorizedPages(
                { success(it) },
                { failure(it) }
            )

        fun pageSummary(
            pageId: String,
            success: (Page) -> Unit,
            failure: (HubError) -> Unit
        ): Disposable =
            PagesDataStoreFactory.dataStore().pageSummary(
                pageId,
                { success(it) },
                { failure(it) }
            )


        /**
         * Takes a leader id rather than a page id, and returns an OrganizationHierarchy rather
         * than a Page.
         */
        fun pageDetails(
            leaderId: String,
            success: (OrganizationHierarchy) -> Unit,
            failure: (HubError) -> Unit
        ): Disposable =
            PagesDataStoreFactory.dataStore().pageDetails(
                leaderId,
                { success(it) },
                { failure(it) }
            )

        /**
         * files, images and videos share one signature and differ only in which store method they
         * call. Each returns one page of attachments.
         */
        fun files(
            pageId: String,
            page: Int,
            pageSize: Int,
            success: (Pages<Attachment>) -> Unit,
            failure: (HubError) -> Unit
        ): Disposable =
            PagesDataStoreFactory.dataStore().files(
                pageId,
                page,
                pageSize,
                { success(it) },
                { failure(it) }
            )

        fun images(
            pageId: String,
            page: Int,
            pageSize: Int,
            success: (Pages<Attachment>) -> Unit,
            failure: (HubError) -> Unit
        ): Disposable =
            PagesDataStoreFactory.dataStore().images(
                pageId,
                page,
                pageSize,
                { success(it) },
                { failure(it) }
            )

        fun videos(
            pageId: String,
            page: Int,
            pageSize: Int,
            success: (Pages<Attachment>) -> Unit,
            failure: (HubError) -> Unit
        ): Disposable =
            PagesDataStoreFactory.dataStore().videos(
                pageId,
                page,
                pageSize,
                { success(it) },
                { failure(it) }
            )

        /**
         * Lists the pages of the given PageType one result page at a time.
         */
        fun pages(
            pageType: PageType,
            page: Int,
            pageSize: Int,
            success: (Pages<Page>) -> Unit,
            failure: (HubError) -> Unit
        ): Disposable =
            PagesDataStoreFactory.dataStore().pages(
                pageType,
                page,
                pageSize,
                { success(it) },
                { failure(it) }
            )
    }

}
