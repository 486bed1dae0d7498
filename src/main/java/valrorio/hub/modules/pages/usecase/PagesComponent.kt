/*
 * Declares the Dagger graph for the pages screens. Its builder takes named ids, two page sizes and
 * a page type. The built component then uses those values and the bindings in PagesModule to fill
 * the injected members of six presenter types.
 */
package valrorio.hub.modules.pages.usecase

import dagger.BindsInstance
import dagger.Component
import valrorio.hub.modules.pages.model.PageType
import valrorio.hub.modules.pages.presenter.CategorizedPagesPresenter
import valrorio.hub.modules.pages.presenter.ImagesTabPresenter
import valrorio.hub.modules.pages.presenter.PageAttachmentsPresenter
import valrorio.hub.modules.pages.presenter.PageDetailsPresenter
import valrorio.hub.modules.pages.presenter.PageSummaryPresenter
import valrorio.hub.modules.pages.presenter.PagesPresenter
import javax.inject.Named

@Component(modules = [(PagesModule::class)])
interface PagesComponent {
    /**
     * Each overload is a members-injection method: Dagger sets the presenter's injected members,
     * so a presenter has to call it on itself before it uses them.
     */
    fun initDagger(presenter: CategorizedPagesPresenter)
    fun initDagger(presenter: PageSummaryPresenter)
    fun initDagger(presenter: PageDetailsPresenter)
    fun initDagger(presenter: PageAttachmentsPresenter)
    fun initDagger(presenter: ImagesTabPresenter)
    fun initDagger(presenter: PagesPresenter)

    @Component.Builder
    interface Builder {
        // Each setter returns the builder for chaining. Build fails if the Int sizes or pageType
        // were never set, while the String? ids may stay null.
        fun build(): PagesComponent
        @BindsInstance
        fun pagesLeaderId(@Named("leaderId") id: String?): Builder

        @BindsInstance
        fun pagesPageId(@Named("pageId") id: String?): Builder

        @BindsInstance
        fun pageSize(@Named("pageSize") pageSize: Int): Builder

        // This size is bound under its own name, so it stays a separate binding from pageSize even
        // though both are Int.
        @BindsInstance
        fun pagesPageSize(@Named("pagesPageSize") pageSize: Int): Builder

        @BindsInstance
        fun pageType(@Named("pageType") pageType: PageType): Builder
    }
}
