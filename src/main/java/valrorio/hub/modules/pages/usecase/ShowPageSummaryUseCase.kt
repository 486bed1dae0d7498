/*
 * Fetches the summary Page for the bound page id from PagesRepository.
 */
package valrorio.hub.modules.pages.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.repository.PagesRepository
import javax.inject.Inject
import javax.inject.Named

class ShowPageSummaryUseCase @Inject constructor(@Named("pageId") val pageId: String?) : UseCase<Page> {

    /**
     * pageId!! throws NullPointerException on execute if the id was bound as null. Otherwise the
     * callbacks receive the Page or a HubError.
     */
    override fun execute(success: (Page) -> Unit, failure: (HubError) -> Unit): Disposable =
            PagesRepository.pageSummary(pageId!!, { success(it) }, { failure(it) })

}
