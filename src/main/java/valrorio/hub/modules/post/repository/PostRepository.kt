/*
 * Exposes post actions (reacting, marking as seen, loading details, paging through reactions,
 * seen-by lists and comments, and adding or deleting comments) as static calls. Each call gets a
 * data store from PostDataStoreFactory and forwards its arguments unchanged. Results and errors
 * come back through the success and failure callbacks, each wrapped in a new lambda before being
 * passed on. Every call returns the RxJava Disposable from the data store, which the caller keeps
 * so it can cancel the pending work. The class keeps no state of its own.
 */
package valrorio.hub.modules.post.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post

/**
 * Members sit in the companion object, so callers write PostRepository.react(...) without creating
 * an instance.
 */
class PostRepository {
    companion object {
        /**
         * The Boolean given to success comes straight from the data store; nothing here interprets
         * it.
         */
        fun react(postId: String,
                  success: (Boolean) -> Unit,
                  failure: (HubError) -> Unit): Disposable =
                PostDataStoreFactory.dataStore()
                        .react(postId = postId,
                                success = { success.invoke(it) },
                                failure = { failure.invoke(it) })

        fun markAsSeen(postId: String,
                  success: (Boolean) -> Unit,
                  failure: (HubError) -> Unit): Disposable =
                PostDataStoreFactory.dataStore()
                        .markAsSeen(postId = postId,
                                success = { success.invoke(it) },
                                failure = { failure.invoke(it) })

        /**
         * dataStore() is called anew on every request, so whichever store the factory returns at
         * that moment serves this call.
         */
        fun fetchPostDetails(postId: String,
                             success: (Post) -> Unit,
                             failure: (HubError) -> Unit): Disposable =
                PostDataStoreFactory.dataStore()
                        .fetchPostDetails(postId, { success.invoke(it) }, { failure.invoke(it) })

        /**
         * page and pageSize pass through unchecked, so any range rule belongs to the data store.
         */
        fun showReactions(postId: String,
                          page: Int,
                          pageSize: Int,
                          success: (Pages<Author>) -> Unit,
                          failure: (HubError) -> Unit): Disposable =
                PostDataStoreFactory.dataStore()
                        .showReactions(postId, page, pageSize, { success(it) }, { failure(it) })

        fun showSeen(postId: String,
                     page: Int,
                     pageSize: Int,
                     success: (Pages<Author>) -> Unit,
                     failure: (HubError) -> Unit): Disposable =
                PostDataStoreFactory.dataStore()
                        .showSeen(postId, page, pageSize, { success(it) }, { failure(it) })

        fun showComments(postId: String,
                         page: Int,
                         pageSize: Int,
                         success: (Pages<Comment>) -> Unit,
                         failure: (HubError) -> Unit): Disposable =
                PostDataStoreFactory.dataStore()
                        .showComments(postId, page, pageSize, { success(it) }, { failure(it) })

        /**
         * success receives the Comment that the data store returns.
         */
        fun addComment(comment: Comment,
                         success: (Comment) -> Unit,
                         failure: (HubError) -> Unit): Disposable =
                PostDataStoreFactory.dataStore()
                        .addComment(comment, { success(it) }, { failure(it) })

        /**
         * Deletion goes by comment id alone; no post id is passed.
         */
        fun deleteComment(commentId: String,
                          success: (Boolean) -> Unit,
                          failure: (HubError) -> Unit): Disposable =
                PostDataStoreFactory.dataStore()
                        .deleteComment(commentId, { success(it) }, { failure(it) })
    }

}
