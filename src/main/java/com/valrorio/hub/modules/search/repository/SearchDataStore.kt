/*
 * Contract for fetching one page of user search results, reported through callbacks, with a
 * Disposable to cancel.
 */
package com.valrorio.hub.modules.search.repository

import common.base.HubError
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.User

interface SearchDataStore {
    fun fetchSearchResults(query: String, pageSize: Int, page: Int, success: (Pages<User>) -> Unit, failure: (HubError) -> Unit): Disposable

}
