/*
 * Declares the Retrofit HTTP endpoints for posts, comments, reactions and seen lists, each
 * returning an RxJava Observable. Paged reads send the page number as page and the page size as
 * top. Calls whose response body is not mapped to a model return a raw ResponseBody.
 */
package valrorio.hub.modules.post.repository

import io.reactivex.Observable

import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.CommentRequest
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This is the default reaction path segment for react when no reactionId is given; getReactions
 * has no default and needs one passed.
 */
const val REACTION_ID = "like"

interface PostAPI {
    /**
     * Retrofit expands the list into one postIds query parameter per element, so several posts can
     * be marked in one request; an empty list adds none.
     */
    @POST("/api/posts/seen")
    fun markAsSeen(@Query("postIds") postId: List<String>): Observable<ResponseBody>

    @GET("/api/posts/{postId}")
    fun post(@Path("postId") postId: String): Observable<Post>

    @GET("/api/posts/{postId}/comments")
    fun getComments(
        @Path("postId") postId: String, @Query(
            "page"
        ) page: Int, @Query("top") pageSize: Int
    ): Observable<Pages<Comment>>

    /**
     * The header sets the JSON content type explicitly for the serialized CommentRequest body.
     */
    @Headers("Content-type: application/json")
    @POST("/api/posts/{postId}/comments")
    fun addComment(
        @Path("postId") postId: String,
        @Body comment: CommentRequest
    ): Observable<Comment>

    @DELETE("/api/comments/{commentId}")
    fun deleteComment(
        @Path("commentId") commentId: String
    ): Observable<ResponseBody>

    /**
     * A Kotlin call that omits reactionId uses the default, so react(id) posts to
     * /api/posts/{id}/reactions/like.
     */
    @POST("/api/posts/{postId}/reactions/{reactionId}")
    fun react(
        @Path("postId") postId: String,
        @Path("reactionId") reactionId: String = REACTION_ID
    ): Observable<ResponseBody>

    @GET("/api/posts/{postId}/reactions/{reactionId}")
    fun getReactions(
        @Path("postId") postId: String,
        @Path("reactionId") reactionId: String,
        @Query(
            "page"
        ) page: Int,
        @Query("top") pageSize: Int
    ): Observable<Pages<Author>>

    @GET("/api/posts/{postId}/seen")
    fun getSeen(@Path("postId") postId: String, @Query(
        "page"
    ) page: Int, @Query("top") pageSize: Int): Observable<Pages<Author>>
}
