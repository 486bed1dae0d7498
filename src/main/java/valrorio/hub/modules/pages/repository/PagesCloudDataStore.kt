/*
 * Implements PagesDataStore by sending each request through PagesAPI, which is built from the
 * inherited retrofit instance, and turning the Observable result into success and failure
 * callbacks. Every method follows the same path: it subscribes on the IO scheduler, delivers on
 * the Android main thread, wraps any error with HubError.create, and returns the Disposable so the
 * caller can cancel the request.
 */
package valrorio.hub.modules.pages.repository

import common.base.CloudDataStore
import common.base.HubError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import valrorio.hub.modules.pages.model.CategorizedPages
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.model.PageType
import valrorio.hub.modules.post.model.Attachment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.OrganizationHierarchy

class PagesCloudDataStore : CloudDataStore(), PagesDataStore {

    override fun categorizedPages(success: (CategorizedPages) -> Unit, failure: (HubError) -> Unit): Disposable {

        // A fresh API proxy is created on every call, and nothing is cached between requests.
        val api = retrofit.create(PagesAPI::class.java)
        // Because of observeOn, both callbacks run on the main thread, so they may touch views.
        // Once the returned Disposable is disposed, neither callback is invoked.
        return api.categorizedPages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(HubError.create(it)) })
    }

    override fun pageSummary(pageId: String, success: (Page) -> Unit, failure: (HubError) -> Unit): Disposable {

        val api = retrofit.create(PagesAPI::class.java)
        return api.page(pageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(HubError.create(it)) })
    }

    /**
     * leaderId is passed as the userId path segment of the organization hierarchy endpoint.
     */
    override fun pageDetails(leaderId: String, success: (OrganizationHierarchy) -> Unit, failure: (HubError) -> Unit): Disposable {

        val api = retrofit.create(PagesAPI::class.java)
        return api.pageDetails(leaderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(HubError.create(it)) })
    }

    /**
     * page and pageSize are forwarded unchanged as the page and top query parameters, with no
     * range check here.
     */
    override fun files(pageId: String, page: Int, pageSize: Int, success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable {

        val api = retrofit.create(PagesAPI::class.java)
        return api.files(pageId, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(HubError.create(it)) })
    }

    override fun images(pageId: String, page: Int, pageSize: Int, success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable {

        val api = retrofit.create(PagesAPI::class.java)
        return api.images(pageId, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(HubError.create(it)) })
    }

    override fun videos(pageId: String, page: Int, pageSize: Int, success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable {

        val api = retrofit.create(PagesAPI::class.java)
        return api.videos(pageId, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(HubError.create(it)) })
    }

    override fun pages(
        pageType: PageType,
        page: Int,
        pageSize: Int,
        success: (Pages<Page>) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable {

        val api = retrofit.create(PagesAPI::class.java)
        // Chooses the endpoint by type, and any PageType other than DEPARTMENT or COMMUNITY falls
        // to the promotional list. For example, COMMUNITY with page 2 and pageSize 20 requests
        // /api/pages/type/community?page=2&top=20.
        val pages = when (pageType) {
            PageType.DEPARTMENT -> api.departmentPages(page, pageSize)
            PageType.COMMUNITY -> api.communityPages(page, pageSize)
            else -> api.promotionalPages(page, pageSize)
        }

        // The schedulers are applied after the branch, so all three endpoints share one
        // subscription chain.
        return pages.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(HubError.create(it)) })
    }
}
