/*
 * Declares the Retrofit GET call that searches users by query text, page size and page number,
 * returning one page of users.
 */
package com.valrorio.hub.modules.search.repository

import io.reactivex.Observable
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.User
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SearchAPI {
    @Headers("Content-type: application/json")
    @GET("/api/users")
    fun fetchSearchResults(@Query("query") searchQuery: String?, @Query("top") pageSize: Int, @Query("page") page: Int): Observable<Pages<User>>
}
