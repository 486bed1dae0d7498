/*
 * Wraps a PagesModule with page-type and page-size Providers so Dagger can get the paged-list use
 * case through the Factory interface. Each get() reads both Providers, unboxes the size, calls
 * provideShowPagesUseCase through the static proxy, and rejects a null result. No instance is
 * cached, and each get() asks the module again.
 */
package valrorio.hub.modules.pages.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.pages.model.Page;
import valrorio.hub.modules.pages.model.PageType;
import valrorio.hub.modules.post.model.Pages;

import javax.inject.Provider;

public final class PagesModule_ProvideShowPagesUseCaseFactory implements Factory<UseCase<Pages<Page>>> {
  private final PagesModule module;

  private final Provider<PageType> pageTypeProvider;

  /**
   * This yields an Integer that is unboxed to int before the module sees it.
   */
  private final Provider<Integer> pageSizeProvider;

  public PagesModule_ProvideShowPagesUseCaseFactory(PagesModule module,
      Provider<PageType> pageTypeProvider, Provider<Integer> pageSizeProvider) {
    this.module = module;
    this.pageTypeProvider = pageTypeProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public UseCase<Pages<Page>> get() {
    return provideInstance(module, pageTypeProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Page>> provideInstance(PagesModule module,
      Provider<PageType> pageTypeProvider, Provider<Integer> pageSizeProvider) {
    // Example: PageType value T and size 20 lead to module.provideShowPagesUseCase(T, 20). A null
    // size fails with a NullPointerException during unboxing. A null page type is passed through.
    return proxyProvideShowPagesUseCase(module, pageTypeProvider.get(), pageSizeProvider.get());
  }

  public static PagesModule_ProvideShowPagesUseCaseFactory create(PagesModule module,
      Provider<PageType> pageTypeProvider, Provider<Integer> pageSizeProvider) {
    return new PagesModule_ProvideShowPagesUseCaseFactory(module, pageTypeProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Page>> proxyProvideShowPagesUseCase(PagesModule instance,
      PageType pageType, int pageSize) {
    // Only the module's return value is null-checked. The arguments reach the module as given.
    return Preconditions.checkNotNull(instance.provideShowPagesUseCase(pageType, pageSize), "Cannot return null from a non-@Nullable @Provides method");
  }
}
