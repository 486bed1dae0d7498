/*
 * Static entry point for user search that passes the query, page size, page number and callbacks
 * unchanged to a data store from SearchStoreFactory and returns its Disposable.
 */
package com.valrorio.hub.modules.search.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.User

class SearchRepository {
    companion object {
        fun fetchSearchResults(query: String, pageSize: Int, page: Int, success: (Pages<User>) -> Unit, failure: (HubError) -> Unit): Disposable {
            // Each call gets a fresh store from the factory.
            return SearchStoreFactory.dataStore()
                    .fetchSearchResults(query, pageSize, page, success, failure)
        }
    }
}
