/*
 * Feeds a paged list of attachments from one of two use cases: images if that use case is given,
 * otherwise videos, and if neither is given no load ever calls its callback. Each load asks the
 * chosen use case for a numbered page and passes the returned data to the paging callback, with
 * that page number as the adjacent key. Only the first load also updates the presenter's views. It
 * marks the state view finished, shows the empty message when page 1 has no items, and shows swipe
 * refresh on failure. Errors from every load go to errorHandler.
 */
package com.valrorio.hub.modules.pages.ui.media

import android.arch.paging.PageKeyedDataSource
import android.view.View
import common.base.HubError
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import valrorio.hub.modules.pages.presenter.IMediaTabPresenter
import valrorio.hub.modules.pages.usecase.ShowPageImagesUseCase
import valrorio.hub.modules.post.model.Attachment
import com.valrorio.hub.modules.pages.usecase.ShowPageVideosUseCase

// Page keys hold the index of the last page that was loaded on that side.
class MediaPagedDataSource(private val showPageImagesUseCase: ShowPageImagesUseCase?,
                           private val showPageVideosUseCase: ShowPageVideosUseCase?,
                           private val mediaTabPresenter: IMediaTabPresenter?,
                           private val errorHandler: (HubError) -> Unit) : PageKeyedDataSource<Int, Attachment?>() {

    /**
     * Always fetches page 1 and ignores the requested size. The null previous key tells the paging
     * library there is nothing before the first page. The next key of 1 makes the first loadAfter
     * fetch page 2.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Attachment?>) {

        if (showPageImagesUseCase != null)
            showPageImagesUseCase.execute(
                    page = 1,

                    success = { pages ->
                        if (pages.data != null) {
                            // The state view is marked finished only when data is present. If data
                            // is null, neither this line nor onResult runs, so the initial load
                            // gets no result.
                            mediaTabPresenter?.getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING

                            // An empty first page still reaches onResult below, so the list is set
                            // with no items while the empty message is shown.
                            if (pages.data!!.isEmpty()) {
                                mediaTabPresenter?.getEmptyMessage()?.visibility = View.VISIBLE
                            }

                            callback.onResult(pages.data!!, null, 1)
                        }
                    },
                    failure = { error ->
                        mediaTabPresenter?.getSwipeRefresh()?.visibility = View.VISIBLE
                        errorHandler(error)
                    })
        else if (showPageVideosUseCase != null)
            // Mirrors the image branch exactly and is used only when no image use case was given.
            showPageVideosUseCase.execute(
                    page = 1,

                    success = { pages ->
                        if (pages.data != null) {
                            mediaTabPresenter?.getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING

                            if (pages.data!!.isEmpty()) {
                                mediaTabPresenter?.getEmptyMessage()?.visibility = View.VISIBLE
                            }

                            callback.onResult(pages.data!!, null, 1)
                        }
                    },
                    failure = { error ->
                        mediaTabPresenter?.getSwipeRefresh()?.visibility = View.VISIBLE
                        errorHandler(error)
                    })

    }


    /**
     * Fetches page key + 1 and stores it as the next key; for example, key 3 fetches page 4 and
     * stores 4. On null data onResult is never called; an error goes to the error handler, as on
     * the first page, whose Retry loads the list again.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Attachment?>) {
        if (showPageImagesUseCase != null)
            showPageImagesUseCase.execute(page = (params.key + 1),
                    success = { pages ->
                        if (pages.data != null)
                            callback.onResult(pages.data!!, params.key + 1)
                    },
                    failure = { error ->
                        errorHandler(error)
                    })
        else if (showPageVideosUseCase != null)
            showPageVideosUseCase.execute(page = (params.key + 1),
                    success = { pages ->
                        if (pages.data != null)
                            callback.onResult(pages.data!!, params.key + 1)
                    },
                    failure = { error ->
                        errorHandler(error)
                    })
    }

    /**
     * Fetches the page below the key, so key 3 fetches page 2 and stores 2. For key 1 or less
     * nothing is fetched and the callback is never called, since there is no page 0.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Attachment?>) {

        if (params.key > 1) {
            // The page number just fetched becomes the key for the next earlier load, which then
            // fetches one page lower.
            val previousIndex = params.key - 1

            if (showPageImagesUseCase != null)
                showPageImagesUseCase.execute(page = (params.key - 1),
                        success = { pages ->
                            if (pages.data != null)
                                callback.onResult(pages.data!!, previousIndex)
                        },
                        failure = { error ->
                            errorHandler(error)
                        })
            else if (showPageVideosUseCase != null)
                showPageVideosUseCase.execute(page = (params.key - 1),
                        success = { pages ->
                            if (pages.data != null)
                                callback.onResult(pages.data!!, previousIndex)
                        },
                        failure = { error ->
                            errorHandler(error)
                        })
        }
    }
}
