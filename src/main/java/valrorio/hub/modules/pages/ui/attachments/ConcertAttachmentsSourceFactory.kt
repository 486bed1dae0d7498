/*
 * Makes a new AttachmentsPagedDataSource each time the paging library asks for one, passing it the
 * use case, the presenter and the error callback. Each new source is also published through
 * sourceLiveData, so observers can reach the newest one.
 */
package valrorio.hub.modules.pages.ui.attachments

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource

import common.base.HubError

import valrorio.hub.modules.pages.presenter.IPageAttachmentsPresenter
import valrorio.hub.modules.pages.usecase.ShowPageFilesUseCase
import valrorio.hub.modules.post.model.Attachment

class ConcertAttachmentsSourceFactory(
    private val showPageFilesUseCase: ShowPageFilesUseCase?,
    private val pageAttachmentsPresenter: IPageAttachmentsPresenter,
    private val errorHandler : (HubError) -> Unit
) : DataSource.Factory<Int, Attachment>() {

    /**
     * Holds the source most recently built by create().
     */
    val sourceLiveData = MutableLiveData<AttachmentsPagedDataSource>()
    override fun create(): DataSource<Int, Attachment> {
        val source = AttachmentsPagedDataSource(showPageFilesUseCase, pageAttachmentsPresenter, errorHandler)
        // postValue may be called from a background thread, which is where the paging library can
        // call create(); the value reaches observers later, on the main thread.
        sourceLiveData.postValue(source)
        return source
    }
}
