package com.valrorio.hub.modules.pages.usecase

import common.base.HubError
import common.base.UseCase

import io.reactivex.disposables.Disposable

import valrorio.hub.modules.pages.repository.PagesRepository
import valrorio.hub.modules.post.model.Attachment
import valrorio.hub.modules.post.model.Pages

import javax.inject.Inject
import javax.inject.Named

/**
 * Use Case to show page videos
 *
 */

class ShowPageVideosUseCase @Inject constructor(@Named("pageId") val pageId: String?,
                                                @Named("pageSize") val pageSize: Int) :
        UseCase<Pages<Attachment>> {

    override fun execute(success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable {
        TODO("not implemented")
    }

    /**
     * Executes the use case
     * @param page Page number
     * @param success Callback for success.
     * @param failure Callback for failure.
     * @return A disposable upon which you can call .dispose() to cancel execution.
     */
    fun execute(page: Int, success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable {
        // pageId is nullable from injection but must be set before this call, or it throws before
        // any request starts. Page size is fixed by injection, so only the page number changes per
        // call.
        return PagesRepository.videos(pageId!!, page, pageSize, success = {
            success(it)
        }, failure = {
            failure(it)
        })
    }
}
