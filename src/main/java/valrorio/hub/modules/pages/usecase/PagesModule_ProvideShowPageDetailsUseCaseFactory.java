/*
 * Wraps a PagesModule and a leader-id Provider so Dagger can get the page-details use case through
 * the Factory interface. On each get(), the leader id is read from its Provider, passed into the
 * module method by the proxy, and the result is checked for null. The leader id is read at get()
 * time and not at construction time, so a changing provider yields different ids per call.
 */
package valrorio.hub.modules.pages.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.profile.model.OrganizationHierarchy;

import javax.inject.Provider;

public final class PagesModule_ProvideShowPageDetailsUseCaseFactory implements Factory<UseCase<OrganizationHierarchy>> {
  private final PagesModule module;

  /**
   * This Provider is read once per get(), never in the constructor.
   */
  private final Provider<String> leaderIdProvider;

  public PagesModule_ProvideShowPageDetailsUseCaseFactory(PagesModule module,
      Provider<String> leaderIdProvider) {
    this.module = module;
    this.leaderIdProvider = leaderIdProvider;
  }

  @Override
  public UseCase<OrganizationHierarchy> get() {
    return provideInstance(module, leaderIdProvider);
  }

  public static UseCase<OrganizationHierarchy> provideInstance(PagesModule module,
      Provider<String> leaderIdProvider) {
    // The Provider value is resolved here so the proxy can take a plain String. A null id is
    // passed through to the module.
    return proxyProvideShowPageDetailsUseCase(module, leaderIdProvider.get());
  }

  public static PagesModule_ProvideShowPageDetailsUseCaseFactory create(PagesModule module,
      Provider<String> leaderIdProvider) {
    return new PagesModule_ProvideShowPageDetailsUseCaseFactory(module, leaderIdProvider);
  }

  public static UseCase<OrganizationHierarchy> proxyProvideShowPageDetailsUseCase(PagesModule instance,
      String leaderId) {
    // A null use case from the module raises a NullPointerException with this message. A null
    // leaderId passed in is not checked.
    return Preconditions.checkNotNull(instance.provideShowPageDetailsUseCase(leaderId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
