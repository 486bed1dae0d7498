/*
 * Maps each UseCase result type to a concrete use case. Each provider builds its use case directly
 * from the ids, page size and page type that the component binds, instead of going through the
 * @Inject constructor.
 */
package valrorio.hub.modules.pages.usecase

import common.base.UseCase
import dagger.Module
import dagger.Provides
import valrorio.hub.modules.pages.model.CategorizedPages
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.model.PageType
import valrorio.hub.modules.post.model.Attachment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.profile.model.OrganizationHierarchy

@Module
class PagesModule {


    @Provides
    fun provideShowCategorizedPagesUseCase(): UseCase<CategorizedPages> = ShowCategorizedPagesUseCase()


    /**
     * pageId may be null here, because the use case dereferences it only when it is executed.
     */
    @Provides
    fun provideShowPageSummaryUseCase(pageId: String?): UseCase<Page> = ShowPageSummaryUseCase(pageId)


    @Provides
    fun provideShowPageDetailsUseCase(leaderId: String?): UseCase<OrganizationHierarchy> = ShowPageDetailsUseCase(leaderId)


    /**
     * pageId and pageSize are stored unchanged. The page number itself is given later, on each
     * paged execute call.
     */
    @Provides
    fun provideShowPageFilesUseCase(pageId: String?, pageSize: Int): UseCase<Pages<Attachment>> = ShowPageFilesUseCase(pageId, pageSize)

    @Provides
    fun provideShowPageMediaUseCase(pageId: String?, pageSize: Int): UseCase<Pages<Attachment>> = ShowPageImagesUseCase(pageId, pageSize)

    /**
     * Passes the bound page type and page size together to ShowPagesUseCase.
     */
    @Provides
    fun provideShowPagesUseCase(pageType: PageType, pageSize: Int): UseCase<Pages<Page>> = ShowPagesUseCase(pageType, pageSize)
}
