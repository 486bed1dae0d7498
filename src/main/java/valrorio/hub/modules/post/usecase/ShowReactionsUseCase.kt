/*
 * Loads one page of the post's reactions as Pages<Author>. It passes the injected post id and page
 * size to PostRepository.showReactions and returns that Disposable so the caller can cancel the
 * request.
 */
package valrorio.hub.modules.post.usecase

import common.base.HubError
import common.base.UseCase

import io.reactivex.disposables.Disposable

import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.repository.PostRepository

import javax.inject.Inject
import javax.inject.Named

class ShowReactionsUseCase @Inject constructor(@param:Named("postId") val postId: String,
                                               @param:Named("pageSize") val pageSize: Int) : UseCase<Pages<Author>> {

    override fun execute(success: (Pages<Author>) -> Unit, failure: (HubError) -> Unit): Disposable {
        // Pages are numbered from 1 here, so the interface entry point always fetches the first
        // page.
        return execute(1, success, failure)
    }

    fun execute(page: Int, success: (Pages<Author>) -> Unit, failure: (HubError) -> Unit): Disposable {
        return PostRepository.showReactions(postId, page, pageSize, success = { response ->
            success(response)
        }, failure = {
            failure(it)
        })
    }
}
