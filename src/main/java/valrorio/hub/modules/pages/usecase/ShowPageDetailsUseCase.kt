/*
 * Loads the organization hierarchy for one leader id through PagesRepository and forwards success
 * or failure to the caller.
 */
package valrorio.hub.modules.pages.usecase

import common.base.HubError
import common.base.UseCase
import io.reactivex.disposables.Disposable
import valrorio.hub.modules.pages.repository.PagesRepository
import valrorio.hub.modules.profile.model.OrganizationHierarchy
import javax.inject.Inject
import javax.inject.Named

class ShowPageDetailsUseCase @Inject constructor(
        @Named("leaderId") val leaderId: String?
) : UseCase<OrganizationHierarchy> {

    /**
     * leaderId!! throws NullPointerException at execute time if the id was bound as null, before
     * any repository call is made.
     */
    override fun execute(success: (OrganizationHierarchy) -> Unit, failure: (HubError) -> Unit): Disposable =
            PagesRepository.pageDetails(leaderId!!, { success(it) }, { failure(it) })


}
