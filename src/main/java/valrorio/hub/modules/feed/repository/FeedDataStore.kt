/*
 * Contract for loading one page of posts: callers pass filters and callbacks and get back a
 * Disposable that cancels the pending load.
 */
package valrorio.hub.modules.feed.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post

interface FeedDataStore {

    fun fetchFeed(userId: String?,
                  pageId: String?,
                  page: Int,
                  pageSize: Int,
                  success: (Pages<Post>) -> Unit,
                  failure: (HubError) -> Unit): Disposable
}
