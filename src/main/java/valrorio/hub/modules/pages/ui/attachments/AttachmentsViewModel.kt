/*
 * Builds the paged attachment list that the screen observes, and lets the screen reload it from
 * scratch. Pages of 15 items are requested, including the first.
 */
package valrorio.hub.modules.pages.ui.attachments

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import common.base.HubError
import valrorio.hub.modules.pages.presenter.IPageAttachmentsPresenter
import valrorio.hub.modules.pages.usecase.ShowPageFilesUseCase
import valrorio.hub.modules.post.model.Attachment

class AttachmentsViewModel(showPageFilesUseCase: ShowPageFilesUseCase?,
                           pageAttachmentsPresenter: IPageAttachmentsPresenter,
                           private val invalidatedCallback: () -> Unit,
                           errorHandler: (HubError) -> Unit): ViewModel() {

    private val myConfig: PagedList.Config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(15)
            .setPageSize(15)
            .build()

    private val concertAttachmentsSourceFactory: ConcertAttachmentsSourceFactory = ConcertAttachmentsSourceFactory(
            showPageFilesUseCase, pageAttachmentsPresenter, errorHandler)

    /**
     * The builder gets a data source from the factory. When that source is invalidated, the
     * builder asks the factory for a new one and emits a fresh list.
     */
    val allAttachments: LiveData<PagedList<Attachment>> =
            LivePagedListBuilder<Int, Attachment>(concertAttachmentsSourceFactory, myConfig).build()


    fun refresh() {
        // The callback is registered before invalidating so that it fires for this refresh. If
        // there is no current source, both calls do nothing.
        concertAttachmentsSourceFactory.sourceLiveData.value
                ?.addInvalidatedCallback {
                    invalidatedCallback()
                }
        concertAttachmentsSourceFactory.sourceLiveData.value?.invalidate()
    }
}
