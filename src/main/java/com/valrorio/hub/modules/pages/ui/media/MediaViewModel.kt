/*
 * Exposes a LiveData paged list of attachments, built from a source factory that gets the use
 * cases, presenter and error handler. Pages are requested 15 items at a time. refresh invalidates
 * the factory's current source, so the list builder asks the factory for a new one and loading
 * restarts at page 1.
 */
package com.valrorio.hub.modules.pages.ui.media

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import common.base.HubError
import valrorio.hub.modules.pages.presenter.IMediaTabPresenter
import valrorio.hub.modules.pages.usecase.ShowPageImagesUseCase
import valrorio.hub.modules.post.model.Attachment
import com.valrorio.hub.modules.pages.usecase.ShowPageVideosUseCase

class MediaViewModel(showPageImagesUseCase: ShowPageImagesUseCase?, showPageVideosUseCase: ShowPageVideosUseCase?,
                     mediaTabPresenter: IMediaTabPresenter?,
                     private val invalidatedCallback: () -> Unit,
                     errorHandler: (HubError) -> Unit) : ViewModel() {

    val allAttachments: LiveData<PagedList<Attachment?>>

    /**
     * The initial hint matches the page size, so the first load asks for the same count as later
     * pages.
     */
    private val myConfig: PagedList.Config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(15)
            .setPageSize(15)
            .build()

    private val concertMediaSourceFactory = ConcertMediaSourceFactory(showPageImagesUseCase, showPageVideosUseCase, mediaTabPresenter, errorHandler)

    init {
        allAttachments = LivePagedListBuilder(concertMediaSourceFactory, myConfig).build()
    }

    fun refresh() {
        // The callback is added before invalidate so it fires for this invalidation. If the
        // factory holds no source yet, both calls do nothing.
        concertMediaSourceFactory.sourceLiveData.getValue()?.addInvalidatedCallback { invalidatedCallback() }
        concertMediaSourceFactory.sourceLiveData.getValue()?.invalidate()    }
}
