package com.valrorio.hub.modules.profile.repository

import common.base.CloudDataStore
import common.base.HubError
import common.network.ProfileAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import valrorio.hub.modules.profile.model.OrganizationHierarchy
import valrorio.hub.modules.profile.model.User

/**
 * User Data Store implementation for retrieving content from cloud
 *
 */

class UserCloudDataStore : CloudDataStore(), UserDataStore {


    /**
     * Retrieves a user's info.
     *
     * @param userId User Id.
     * @param success Callback for success
     * @param failure Callback for failure.
     * @return A disposable that can be cancelled with .dispose()
     */
    override fun fetchUserInfo(userId: String, success: (User) -> Unit, failure: (HubError) -> Unit): Disposable {
        // A new ProfileAPI proxy is built on each call. The request runs on the io scheduler and
        // both callbacks run on the Android main thread, so callers may update UI directly.
        return retrofit.create(ProfileAPI::class.java)
                .fetchUserProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success(it)
                }, {
                    // Any Throwable from the request is wrapped by HubError.create, so callers
                    // only ever handle HubError.
                    failure(HubError.create(it))
                })
    }

    /**
     * Retrieves a user's profile.
     *
     * @param userId User Id.
     * @param success Callback for success
     * @param failure Callback for failure.
     * @return A disposable that can be cancelled with .dispose()
     */
    override fun fetchUserProfile(userId: String, success: (User) -> Unit, failure: (HubError) -> Unit): Disposable {
        // This uses the same fetchUserProfile endpoint as fetchUserInfo, so both methods return
        // the same kind of User response.
        return retrofit.create(ProfileAPI::class.java)
                .fetchUserProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success(it)
                }, {
                    failure(HubError.create(it))
                })
    }

    /**
     * Retrieves the user's members.
     *
     * @param userId User Id.
     * @param success Callback for success
     * @param failure Callback for failure.
     * @return A disposable that can be cancelled with .dispose()
     */
    override fun fetchMembersForUser(userId: String, success: (OrganizationHierarchy) -> Unit, failure: (HubError) -> Unit): Disposable {
        // Members come back as an OrganizationHierarchy from fetchUserMembers, not a list of
        // users.
        return retrofit.create(ProfileAPI::class.java)
                .fetchUserMembers(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success(it)
                }, {
                    failure(HubError.create(it))
                })
    }

    /**
     * Retrieves an organization hierarchy for a specific user.
     *
     * @param userId User Id.
     * @param success Callback for success
     * @param failure Callback for failure.
     * @return A disposable that can be cancelled with .dispose()
     */
    override fun fetchOrganizationHierarchyForUser(userId: String, success: (OrganizationHierarchy) -> Unit, failure: (error: HubError) -> Unit): Disposable {
        // Disposing the returned Disposable stops the callbacks; the request itself may still
        // finish on the io thread.
        return retrofit.create(ProfileAPI::class.java)
                .fetchOrganizationHierarchyForUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success(it)
                }, {
                    failure(HubError.create(it))
                })
    }


}
