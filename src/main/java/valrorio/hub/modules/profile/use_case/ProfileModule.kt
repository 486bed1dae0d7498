/*
 * Dagger module that supplies the profile loader as a UseCase<User> built from a user id string.
 */
package valrorio.hub.modules.profile.use_case

import common.base.UseCase

import dagger.Module
import dagger.Provides

import valrorio.hub.modules.profile.model.User

@Module
class ProfileModule {
    @Provides
    fun provideShowUserProfileUseCase(userId: String): UseCase<User> {
        return ShowUserProfileUseCase(userId = userId)
    }
}
