/*
 * Fetches one page of users matching a query from SearchRepository. It passes the result or the
 * error on to the caller's callbacks and returns the Disposable, so the caller can cancel the
 * request.
 */
package com.valrorio.hub.modules.search.usecase

import com.valrorio.hub.modules.search.repository.SearchRepository
import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.User

class SearchUseCase(var query: String, val pageSize: Int, val page: Int) : UseCase<Pages<User>> {

    // Without an explicit page, the first page is fetched.
    override fun execute(success: (result: Pages<User>) -> Unit, failure: (error: HubError) -> Unit): Disposable {
        return execute(1, success, failure)
    }

    /**
     * Takes the page number as an argument, so one instance with a fixed query and page size can
     * fetch any page.
     */
    fun execute(page: Int, success: (result: Pages<User>) -> Unit, failure: (error: HubError) -> Unit): Disposable {
        return SearchRepository.fetchSearchResults(query, pageSize, page, { result -> success(result) }, { error -> failure(error) })
    }
}
