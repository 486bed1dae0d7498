/*
 * Loads a page of posts over the network by choosing one FeedAPI endpoint, running the call on the
 * IO scheduler and delivering the result or a HubError to the callbacks on the main thread.
 */
package valrorio.hub.modules.feed.repository

import common.base.CloudDataStore
import common.base.HubError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post

class FeedCloudDataStore : CloudDataStore(), FeedDataStore {


    override fun fetchFeed(userId: String?, pageId: String?, page: Int, pageSize: Int,
                           success: (Pages<Post>) -> Unit,
                           failure: (HubError) -> Unit): Disposable {

        // userId takes precedence over pageId, so passing both fetches the user feed; the own feed
        // is used only when both are null. Disposing the returned Disposable cancels the request
        // and its callbacks.
        return retrofit.create(FeedAPI::class.java)
                .let { api ->
                    when {
                        userId != null -> api.fetchUserFeed(userId, page, pageSize)
                        pageId != null -> api.fetchPageFeed(pageId, page, pageSize)
                        else -> api.fetchMyFeed(page, pageSize)
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { failure(HubError.create(it)) })
    }

}
