/*
 * Runs the user search through SearchAPI, making the network call on the io scheduler and
 * delivering either the page or a failure wrapped by HubError.create to the caller's callbacks on
 * the Android main thread.
 */
package com.valrorio.hub.modules.search.repository

import common.base.CloudDataStore
import common.base.HubError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.User

class SearchCloudDataStore: CloudDataStore(), SearchDataStore {
    override fun fetchSearchResults(query: String, pageSize: Int, page: Int, success: (Pages<User>) -> Unit, failure: (HubError) -> Unit): Disposable {
        // A new API proxy is built from the retrofit instance on every call, and the returned
        // Disposable lets a caller cancel before either callback fires.
        return retrofit.create(SearchAPI::class.java)
                .fetchSearchResults(query, pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            success(it)
                        }
                        , {
                    failure(HubError.create(it))
                })
    }
}
