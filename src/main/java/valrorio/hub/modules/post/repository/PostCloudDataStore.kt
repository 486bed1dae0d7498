/*
 * Implements PostDataStore by sending each post operation as a Retrofit request through PostAPI,
 * using the retrofit instance inherited from CloudDataStore. Every method takes the same path: it
 * builds the PostAPI client, runs the request on the RxJava io scheduler, and delivers the outcome
 * on the Android main thread. The outcome goes to the success callback, or to the failure callback
 * with the Throwable wrapped by HubError.create. The returned Disposable is the caller's handle
 * for cancelling the request, and no state is kept between calls.
 */
package valrorio.hub.modules.post.repository

import com.google.gson.Gson
import common.base.CloudDataStore
import common.base.HubError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.CommentRequest
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post

class PostCloudDataStore : CloudDataStore(), PostDataStore {

    /**
     * The reaction type is fixed to "like". The response body is ignored, so success always
     * receives true and never false.
     */
    override fun react(postId: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
        return retrofit
                .create(PostAPI::class.java)
                .react(postId, "like")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(true) }, { t -> failure(HubError.create(t)) })
    }

    /**
     * The single postId is wrapped in a one-element list because the endpoint takes a list of ids.
     * Success reports true once the call finishes without error.
     */
    override fun markAsSeen(postId: String, success: (Boolean) -> Unit, failure: (HubError) -> Unit): Disposable {
        return retrofit
                .create(PostAPI::class.java)
                .markAsSeen(listOf(postId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(true) }, { t -> failure(HubError.create(t)) })
    }

    /**
     * The Post emitted by the request goes straight to success. Because of observeOn(mainThread),
     * both callbacks may update UI state.
     */
    override fun fetchPostDetails(postId: String, success: (Post) -> Unit, failure: (HubError) -> Unit): Disposable {
        return retrofit
                .create(PostAPI::class.java)
                .post(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { t -> failure(HubError.create(t)) })
    }

    /**
     * page and pageSize are passed through unchanged alongside the fixed "like" type, so the page
     * numbering base is whatever the API defines.
     */
    override fun showReactions(postId: String,
                               page: Int,
                               pageSize: Int,
                               success: (Pages<Author>) -> Unit,
                               failure: (HubError) -> Unit): Disposable {
        return retrofit
                .create(PostAPI::class.java)
                .getReactions(postId, "like", page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { t -> failure(HubError.create(t)) })
    }

    /**
     * Uses the same paging contract as showReactions but sends no reaction type.
     */
    override fun showSeen(postId: String,
                          page: Int,
                          pageSize: Int,
                          success: (Pages<Author>) -> Unit,
                          failure: (HubError) -> Unit): Disposable {
        return retrofit
                .create(PostAPI::class.java)
                .getSeen(postId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { t -> failure(HubError.create(t)) })
    }

    override fun showComments(postId: String,
                              page: Int,
                              pageSize: Int,
                              success: (Pages<Comment>) -> Unit,
                              failure: (HubError) -> Unit): Disposable {
        return retrofit
                .create(PostAPI::class.java)
                .getComments(postId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { t -> failure(HubError.create(t)) })
    }

    override fun addComment(comment: Comment, success: (Comment) -> Unit, failure: (HubError) -> Unit): Disposable {
        // Only content and postId are sent. Content is serialized to a JSON string with Gson, and
        // postId goes both in the path and in the CommentRequest body. Success receives the
        // Comment the server returns, not the argument.
        return retrofit
                .create(PostAPI::class.java)
                .addComment(comment.postId, CommentRequest(Gson().toJson(comment.content), comment.postId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { t -> failure(HubError.create(t)) })
    }

    /**
     * As with react, success always receives true and the response is not inspected.
     */
    override fun deleteComment(commentId: String,
                               success: (Boolean) -> Unit,
                               failure: (HubError) -> Unit): Disposable {
        return retrofit
                .create(PostAPI::class.java)
                .deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(true) }, { t -> failure(HubError.create(t)) })
    }
}
