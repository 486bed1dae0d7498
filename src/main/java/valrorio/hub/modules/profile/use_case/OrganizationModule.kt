/*
 * Dagger module that supplies the collaborators use case for the organization screen.
 */
package valrorio.hub.modules.profile.use_case

import common.base.UseCase

import dagger.Module
import dagger.Provides

import valrorio.hub.modules.profile.model.OrganizationHierarchy

import javax.inject.Inject
import javax.inject.Named

@Module
class OrganizationModule {
    @Inject @Named("user")
    internal lateinit var userId: String

    /**
     * Builds the use case from userId, which must be set first or the lateinit read throws.
     */
    @Provides
    fun provideShowCollaboratorsUseCase(): UseCase<OrganizationHierarchy> {
        return ShowCollaboratorsUseCase(userId = this.userId)
    }
}
