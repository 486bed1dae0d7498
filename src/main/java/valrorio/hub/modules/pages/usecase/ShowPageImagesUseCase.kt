/*
 * Loads one page of a page's image attachments from PagesRepository. It is built the same way as
 * the file use case but calls the images endpoint.
 */
package valrorio.hub.modules.pages.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.pages.repository.PagesRepository
import valrorio.hub.modules.post.model.Attachment
import valrorio.hub.modules.post.model.Pages
import javax.inject.Inject
import javax.inject.Named

class ShowPageImagesUseCase @Inject constructor(
        @Named("pageId") val pageId: String?,
        @Named("pageSize") val pageSize: Int
) : UseCase<Pages<Attachment>> {

    override fun execute(success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable = TODO("not implemented")

    /**
     * Each call requests the given page, with pageSize items, for the same pageId. The returned
     * Disposable cancels the request, and pageId!! throws NullPointerException if the id was bound
     * as null.
     */
    fun execute(page: Int, success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable {
        return PagesRepository.images(pageId!!, page, pageSize, { success(it) }, { failure(it) })

    }

}
