/*
 * Lists pages of one type by passing the injected page type and page size to
 * PagesRepository.pages, along with a page number and the caller's callbacks. Each result or error
 * goes straight to the matching callback.
 */
package valrorio.hub.modules.pages.usecase

import common.base.HubError
import common.base.UseCase

import io.reactivex.disposables.Disposable

import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.model.PageType
import valrorio.hub.modules.pages.repository.PagesRepository
import valrorio.hub.modules.post.model.Pages

import javax.inject.Inject
import javax.inject.Named

/**
 * A wrapper class that injects its model fields and abstracts that
 * from sharing it with call functions
 */
class ShowPagesUseCase @Inject constructor(
    @Named("pageType") val pageType: PageType?,
    @Named("pagesPageSize") val pagesPageSize: Int?
) : UseCase<Pages<Page>> {

    override fun execute(success: (Pages<Page>) -> Unit, failure: (HubError) -> Unit): Disposable {
        TODO("not implemented")
    }

    /**
     * Both injected values are force-unwrapped, so a null pageType or pagesPageSize throws
     * NullPointerException here. The Disposable that PagesRepository.pages returns is handed back
     * unchanged.
     */
    fun execute(
        page: Int,
        success: (Pages<Page>) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable = PagesRepository.pages(
        pageType!!,
        page,
        pagesPageSize!!,
        { success.invoke(it) },
        { failure.invoke(it) }
    )
}
