/*
 * Loads attachments page by page through the use case for the paging library, with integer page
 * numbers as keys starting at 1. The first load also switches the presenter's swipe-refresh and
 * state views to their loaded state, or hides swipe-refresh if it fails. If the use case is null,
 * or a response carries null data, no callback is made for that load.
 */
package valrorio.hub.modules.pages.ui.attachments

import android.arch.paging.PageKeyedDataSource
import android.view.View
import common.base.HubError
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import valrorio.hub.modules.pages.presenter.IPageAttachmentsPresenter
import valrorio.hub.modules.pages.usecase.ShowPageFilesUseCase
import valrorio.hub.modules.post.model.Attachment

class AttachmentsPagedDataSource(private val showPageFilesUseCase: ShowPageFilesUseCase?,
                                 private val pageAttachmentsPresenter: IPageAttachmentsPresenter,
                                 private val errorHandler: (HubError) -> Unit) : PageKeyedDataSource<Int, Attachment>() {

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>,
                             callback: PageKeyedDataSource.LoadInitialCallback<Int, Attachment>) {

        showPageFilesUseCase?.execute(1, {

            if (it.data != null){


                pageAttachmentsPresenter.getSwipeRefresh()?.visibility = View.VISIBLE
                pageAttachmentsPresenter.getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING

                // No previous key is given, so the paging library never asks for data before page
                // 1. Key 1 makes the next loadAfter fetch page 2.
                callback.onResult(it.data!!, null, 1)
            }

        }, {
            // Only the first load hides swipe-refresh on failure. Errors on later pages just reach
            // the handler.
            pageAttachmentsPresenter.getSwipeRefresh()?.visibility = View.GONE
            errorHandler(it)
        })

    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>,
                           callback: PageKeyedDataSource.LoadCallback<Int, Attachment>) {

        // params.key is the last page loaded. For key 3 this fetches page 4, and 4 becomes the
        // next key. Failures go to the error handler, as on the first page.
        showPageFilesUseCase?.execute(params.key + 1, {

            if (it.data != null)
                callback.onResult(it.data!!, params.key+1)

        }, { errorHandler(it) })

    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>,
                            callback: PageKeyedDataSource.LoadCallback<Int, Attachment>) {

        // Pages below 1 do not exist, so key 1 loads nothing.
        if (params.key > 1){
            showPageFilesUseCase?.execute(params.key-1, {

                if (it.data != null)
                    callback.onResult(it.data!!, params.key-1)

            }, { errorHandler(it) })
        }
    }


}
