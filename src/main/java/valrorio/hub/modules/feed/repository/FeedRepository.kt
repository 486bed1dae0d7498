/*
 * Static entry point for loading feed pages; it forwards the filters, page number and size to the
 * store that FeedDataStoreFactory supplies, wrapping the callbacks.
 */
package valrorio.hub.modules.feed.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post

class FeedRepository {

    companion object {

        fun fetchFeed(userId: String?,
                      pageId: String?,
                      page: Int,
                      pageSize: Int,
                      success: (Pages<Post>) -> Unit,
                      failure: (HubError) -> Unit): Disposable {
            // A new store is obtained for each call, and the Disposable returned is the store's
            // own.
            return FeedDataStoreFactory.dataStore().fetchFeed(userId, pageId, page, pageSize,
                    { success(it) },
                    { failure(it) })
        }
    }

}
