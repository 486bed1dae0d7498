/*
 * Declares the Retrofit endpoints that each return one page of posts wrapped in Pages, for the own
 * feed, a page's feed or a user's profile.
 */
package valrorio.hub.modules.feed.repository

import io.reactivex.Observable
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedAPI {

    /**
     * Every endpoint sends the page number as the "page" query and the page size as "top".
     */
    @GET("/api/posts")
    fun fetchMyFeed(@Query("page") page: Int,
                    @Query("top") pageSize: Int): Observable<Pages<Post>>

    @GET("/api/pages/{pageId}/posts")
    fun fetchPageFeed(@Path("pageId") pageId: String?,
                      @Query("page") page: Int,
                      @Query("top") pageSize: Int): Observable<Pages<Post>>

    @GET("/api/users/{user}/profile/posts")
    fun fetchUserFeed(@Path("user") userId: String?,
                      @Query("page") page: Int,
                      @Query("top") pageSize: Int): Observable<Pages<Post>>

}
