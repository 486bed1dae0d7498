package common.network

import io.reactivex.Observable
import valrorio.hub.modules.profile.model.OrganizationHierarchy
import valrorio.hub.modules.profile.model.User
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * RetroFit endpoints to query profile-related information
 */
interface ProfileAPI {
    /**
     * Fetch the user information by user id
     */
    @GET("/user-info/{user}")
    fun fetchUserInfo(@Path("user") userId: String): Observable<User>

    /**
     * Fetch the profile of a user
     */
    @GET("users/{user}/profile")
    fun fetchUserProfile(@Path("user") userId: String): Observable<User>

    /**
     * Fetch some user members
     */
    @GET("users/{user}/orghierarchy")
    fun fetchUserMembers(@Path("user") userId: String): Observable<OrganizationHierarchy>

    /**
     * Fetch the organization hierarchy of a user
     */
    @GET("users/{user}/workmate-orghierarchy")
    fun fetchOrganizationHierarchyForUser(@Path("user") userId: String): Observable<OrganizationHierarchy>
}
