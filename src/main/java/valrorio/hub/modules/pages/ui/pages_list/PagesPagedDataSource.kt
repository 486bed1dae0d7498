/*
 * Loads pages from ShowPagesUseCase by page number, starting at 1, and hands each result to the
 * paging callbacks. Only the initial load updates the presenter's state view and the list's
 * visibility. Every failure goes to errorHandler.
 */
package valrorio.hub.modules.pages.ui.pages_list

import android.arch.paging.PageKeyedDataSource
import android.view.View

import common.base.HubError

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.presenter.IPagesPresenter
import valrorio.hub.modules.pages.usecase.ShowPagesUseCase

class PagesPagedDataSource(private val showPagesUseCase: ShowPagesUseCase,
                           private val pagesPresenter: IPagesPresenter,
                           private val errorHandler: (HubError) -> Unit) : PageKeyedDataSource<Int, Page>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Page>) {
        showPagesUseCase.execute(1, success = {
            // A reply without data settles as an empty list rather than loading forever.
            (it.data ?: emptyList()).let { data ->
                pagesPresenter.webServiceStateView?.state = WebServiceStateView.State.FINISHED_FETCHING
                pagesPresenter.recyclerView?.visibility = View.VISIBLE
                // There is no previous key and the next key is 1, so the first page is number 1
                // and loadAfter works out the next number from this key.
                callback.onResult(data, null, 1)
            }
        }, failure = {
            pagesPresenter.recyclerView?.visibility = View.GONE
            errorHandler(it)
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Page>) {
        // The key is the last page loaded, so right after the initial load a key of 1 requests
        // page 2 and stores 2 as the new key.
        showPagesUseCase.execute(params.key + 1, success = {
            it.data?.let { data ->
                callback.onResult(data, params.key + 1)
            }

        }, failure = {
            errorHandler(it)
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Page>) {
        // Page 1 has nothing before it, so a key of 1 or less makes no request and leaves the
        // callback without a result.
        if (params.key > 1) {
            showPagesUseCase.execute(params.key - 1, success = {
                it.data?.let { data ->
                    callback.onResult(data, params.key - 1)
                }
            }, failure = {
                errorHandler(it)
            })
        }
    }

}
