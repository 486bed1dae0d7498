package com.valrorio.hub.modules.profile.repository

import common.base.HubError

import io.reactivex.disposables.Disposable

import valrorio.hub.modules.profile.model.OrganizationHierarchy
import valrorio.hub.modules.profile.model.User

/**
 * Data store blueprint that acts as a contract for data stores
 * for the profile repository.
 *
 */

interface UserDataStore {

    /**
     * Retrieves a user's info.
     */
    fun fetchUserInfo(userId : String, success: (User) -> (Unit), failure: (HubError) -> Unit): Disposable

    /**
     * Retrieves a user's profile.
     */
    fun fetchUserProfile(userId : String, success: (User) -> (Unit), failure: (HubError) -> Unit): Disposable

    /**
     * Retrieves the user's members.
     */
    fun fetchMembersForUser(userId: String, success: (OrganizationHierarchy) -> (Unit), failure: (HubError) -> Unit): Disposable

    /**
     * Retrieves an organization hierarchy for a specific user.
     */
    fun fetchOrganizationHierarchyForUser(userId: String, success: (OrganizationHierarchy) -> (Unit), failure: (error: HubError) -> Unit): Disposable

}
