/*
 * Wraps a PagesModule and a page-id Provider so Dagger can get the page-summary use case through
 * the Factory interface. Each get() reads the id from its Provider, calls
 * provideShowPageSummaryUseCase through the static proxy, and rejects a null result. The id is
 * read on every call and not at construction, so each call sees the provider's current value.
 */
package valrorio.hub.modules.pages.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.pages.model.Page;

import javax.inject.Provider;

public final class PagesModule_ProvideShowPageSummaryUseCaseFactory implements Factory<UseCase<Page>> {
  private final PagesModule module;

  /**
   * This is consulted once per get().
   */
  private final Provider<String> pageIdProvider;

  public PagesModule_ProvideShowPageSummaryUseCaseFactory(PagesModule module,
      Provider<String> pageIdProvider) {
    this.module = module;
    this.pageIdProvider = pageIdProvider;
  }

  @Override
  public UseCase<Page> get() {
    return provideInstance(module, pageIdProvider);
  }

  public static UseCase<Page> provideInstance(PagesModule module,
      Provider<String> pageIdProvider) {
    // The id is resolved here so the proxy and outside callers can work with a plain String. A
    // null id is forwarded unchecked.
    return proxyProvideShowPageSummaryUseCase(module, pageIdProvider.get());
  }

  public static PagesModule_ProvideShowPageSummaryUseCaseFactory create(PagesModule module,
      Provider<String> pageIdProvider) {
    return new PagesModule_ProvideShowPageSummaryUseCaseFactory(module, pageIdProvider);
  }

  public static UseCase<Page> proxyProvideShowPageSummaryUseCase(PagesModule instance,
      String pageId) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideShowPageSummaryUseCase(pageId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
