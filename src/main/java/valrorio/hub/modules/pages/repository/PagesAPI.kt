/*
 * Declares the Retrofit endpoints for pages: a categorized listing, a single page by id, paged
 * lists of community, department and promotional pages, a user's organization hierarchy, and paged
 * files, images and videos of a page. Each call returns an RxJava Observable that performs the
 * request when subscribed. Paged calls send the page number as "page" and the size as "top".
 */
package valrorio.hub.modules.pages.repository

import io.reactivex.Observable
import valrorio.hub.modules.pages.model.CategorizedPages
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.post.model.Attachment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.OrganizationHierarchy
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PagesAPI {

    @GET("/api/pages/categorized")
    fun categorizedPages(): Observable<CategorizedPages>

    @GET("/api/pages/{id}")
    fun page(@Path("id") id: String): Observable<Page>

    @GET("/api/pages/type/community")
    fun communityPages(@Query("page") page: Int, @Query("top") pageSize: Int): Observable<Pages<Page>>

    @GET("/api/pages/type/department")
    fun departmentPages(@Query("page") page: Int, @Query("top") pageSize: Int): Observable<Pages<Page>>

    @GET("/api/pages/type/promotional")
    fun promotionalPages(@Query("page") page: Int, @Query("top") pageSize: Int): Observable<Pages<Page>>

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root.
     */
    @GET("users/{userId}/orghierarchy")
    fun pageDetails(@Path("userId") userId: String): Observable<OrganizationHierarchy>

    @GET("/api/pages/{id}/files")
    fun files(@Path("id") id: String, @Query("page") page: Int, @Query("top") pageSize: Int): Observable<Pages<Attachment>>

    @GET("/api/pages/{id}/images")
    fun images(@Path("id") id: String, @Query("page") page: Int, @Query("top") pageSize: Int): Observable<Pages<Attachment>>

    @GET("/api/pages/{id}/videos")
    fun videos(@Path("id") id: String, @Query("page") page: Int, @Query("top") pageSize: Int): Observable<Pages<Attachment>>

}
