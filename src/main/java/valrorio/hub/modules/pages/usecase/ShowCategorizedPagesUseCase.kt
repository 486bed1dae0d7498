/*
 * Fetches the categorized pages from PagesRepository and passes the result, or a HubError, to the
 * caller's callbacks.
 */
package valrorio.hub.modules.pages.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.pages.model.CategorizedPages
import valrorio.hub.modules.pages.repository.PagesRepository
import javax.inject.Inject

class ShowCategorizedPagesUseCase @Inject constructor() : UseCase<CategorizedPages> {

    /**
     * Takes no parameters and returns the repository's Disposable, so the caller can cancel the
     * request.
     */
    override fun execute(success: (CategorizedPages) -> Unit, failure: (HubError) -> Unit): Disposable =
            PagesRepository.categorizedPages({ success(it) }, { failure(it) })

}
