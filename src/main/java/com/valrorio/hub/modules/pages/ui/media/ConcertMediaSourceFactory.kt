/*
 * Creates a new MediaPagedDataSource each time the paging library asks for one, handing it the two
 * use cases, the presenter and the error callback. It also publishes each new source through a
 * LiveData, so observers can reach the source currently in use.
 */
package com.valrorio.hub.modules.pages.ui.media

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource

import com.valrorio.hub.modules.pages.usecase.ShowPageVideosUseCase

import common.base.HubError

import valrorio.hub.modules.pages.presenter.IMediaTabPresenter
import valrorio.hub.modules.pages.usecase.ShowPageImagesUseCase
import valrorio.hub.modules.post.model.Attachment

class ConcertMediaSourceFactory(private val showPageImagesUseCase: ShowPageImagesUseCase?,
                                  private val showPageVideosUseCase: ShowPageVideosUseCase?,
                                  private val mediaTabPresenter: IMediaTabPresenter?,
                                  private val errorHandler: (HubError) -> Unit): DataSource.Factory<Int, Attachment>() {

    val sourceLiveData = MutableLiveData<MediaPagedDataSource>()

    override fun create(): DataSource<Int, Attachment> {
        val mediaDataSource = MediaPagedDataSource(showPageImagesUseCase, showPageVideosUseCase, mediaTabPresenter, errorHandler)
        // postValue is allowed off the main thread, so it is safe wherever create() runs;
        // observers get the new source later, on the main thread.
        sourceLiveData.postValue(mediaDataSource)
        return mediaDataSource
    }

}
