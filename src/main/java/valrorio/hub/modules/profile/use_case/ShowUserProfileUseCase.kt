/*
 * Fetches one user's profile through UserRepository and forwards the result to the caller's
 * success or failure callback.
 */
package valrorio.hub.modules.profile.use_case

import com.valrorio.hub.modules.profile.repository.UserRepository

import common.base.HubError
import common.base.UseCase

import io.reactivex.disposables.Disposable

import valrorio.hub.modules.profile.model.User

import javax.inject.Inject
import javax.inject.Named

class ShowUserProfileUseCase @Inject constructor(
    @param:Named("userId") val userId: String
) : UseCase<User> {
    /**
     * The id comes from the "userId" qualifier, and the returned Disposable lets the caller cancel
     * the fetch.
     */
    override fun execute(
        success: (User) -> Unit,
        failure: (HubError) -> Unit
    ): Disposable {
        return UserRepository.fetchUserProfile(userId,
            { success(it) },
            { failure(it) }
        )
    }
}
