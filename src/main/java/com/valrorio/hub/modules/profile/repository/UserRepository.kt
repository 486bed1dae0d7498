/*
 * Forwards lookups of a user's info, profile, organization hierarchy and members, keyed by user
 * id, to the store that UserDataStoreFactory.dataStore() returns, which is called anew for every
 * request. The caller's success and failure callbacks are passed through, and the store's
 * Disposable is returned so the caller can cancel the pending work.
 */
package com.valrorio.hub.modules.profile.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.profile.model.OrganizationHierarchy
import valrorio.hub.modules.profile.model.User

class UserRepository {
    /**
     * The methods hold no state and are called on the class itself, without an instance.
     */
    companion object {
        fun fetchUserInfo(userId: String, success: (user: User) -> Unit, failure: (error: HubError) -> Unit): Disposable {
            // The wrapping lambdas hand each result or error straight to the caller's callback,
            // unchanged.
            return UserDataStoreFactory.dataStore()
                    .fetchUserInfo(userId, { it -> success(it) }, { it -> failure(it) })
        }
        fun fetchUserProfile(userId: String, success: (user: User) -> Unit, failure: (error: HubError) -> Unit): Disposable {
            return UserDataStoreFactory.dataStore()
                    .fetchUserProfile(userId, { it -> success(it) }, { it -> failure(it) })
        }
        fun fetchOrganizationHierarchyForUser(userId: String, success: (org: OrganizationHierarchy) -> Unit, failure: (error: HubError) -> Unit): Disposable {
            return UserDataStoreFactory.dataStore()
                    .fetchOrganizationHierarchyForUser(userId, { it -> success(it) }, { it -> failure(it) })
        }
        /**
         * Members arrive as an OrganizationHierarchy, the same type the hierarchy lookup delivers,
         * not as a list of User.
         */
        fun fetchMembersForUser(userId: String, success: (org: OrganizationHierarchy) -> Unit, failure: (error: HubError) -> Unit): Disposable {
            return UserDataStoreFactory.dataStore()
                    .fetchMembersForUser(userId, { it -> success(it) }, { it -> failure(it) })
        }
    }
}
