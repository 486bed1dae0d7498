/*
 * Fetches the members for one user as an OrganizationHierarchy through UserRepository, and passes
 * the result to the caller's success or failure callback.
 */
package valrorio.hub.modules.profile.use_case

import com.valrorio.hub.modules.profile.repository.UserRepository

import common.base.HubError
import common.base.UseCase

import io.reactivex.disposables.Disposable

import valrorio.hub.modules.profile.model.OrganizationHierarchy

import javax.inject.Inject
import javax.inject.Named

class ShowCollaboratorsUseCase @Inject constructor(
    @param:Named("user") val userId: String
) : UseCase<OrganizationHierarchy> {
    /**
     * Returns the repository's Disposable so the caller can cancel the pending request.
     */
    override fun execute(
        success: (OrganizationHierarchy) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable {
        return UserRepository.fetchMembersForUser(userId,
            { success(it) },
            { failure(it) }
        )
    }
}
