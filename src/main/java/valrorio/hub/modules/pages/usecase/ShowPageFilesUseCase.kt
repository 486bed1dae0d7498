/*
 * Loads one page of a page's file attachments from PagesRepository. The page id and page size are
 * fixed per instance, and the page number is chosen on each call.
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

class ShowPageFilesUseCase @Inject constructor(@Named("pageId") val pageId: String?,
                                               @Named("pageSize") val pageSize: Int
) : UseCase<Pages<Attachment>> {

    override fun execute(success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable = TODO("not implemented")

    /**
     * The caller gives a new page number on each call while pageId and pageSize stay the same, so
     * one instance can step through all the files. pageId!! throws NullPointerException if no id
     * was bound.
     */
    fun execute(page: Int, success: (Pages<Attachment>) -> Unit, failure: (HubError) -> Unit): Disposable =
            PagesRepository.files(pageId!!, page, pageSize, { success(it) }, { failure(it) })

}
