/*
 * Supplies a UseCase of OrganizationHierarchy by calling provideShowCollaboratorsUseCase on the
 * stored OrganizationModule. It takes no providers, so get depends only on the module's state at
 * call time. get goes through provideInstance to the proxy, which rejects a null result.
 */
package valrorio.hub.modules.profile.use_case;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.profile.model.OrganizationHierarchy;

public final class OrganizationModule_ProvideShowCollaboratorsUseCaseFactory implements Factory<UseCase<OrganizationHierarchy>> {
  private final OrganizationModule module;

  public OrganizationModule_ProvideShowCollaboratorsUseCaseFactory(OrganizationModule module) {
    this.module = module;
  }

  @Override
  public UseCase<OrganizationHierarchy> get() {
    return provideInstance(module);
  }

  public static UseCase<OrganizationHierarchy> provideInstance(OrganizationModule module) {
    return proxyProvideShowCollaboratorsUseCase(module);
  }

  public static OrganizationModule_ProvideShowCollaboratorsUseCaseFactory create(
      OrganizationModule module) {
    return new OrganizationModule_ProvideShowCollaboratorsUseCaseFactory(module);
  }

  public static UseCase<OrganizationHierarchy> proxyProvideShowCollaboratorsUseCase(
      OrganizationModule instance) {
    // A null return from the module becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideShowCollaboratorsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
