/*
 * Supplies ShowPagesUseCase objects to Dagger from a PageType provider and a page size provider.
 * Each get reads both providers and builds a new instance through provideInstance. create stores
 * the providers without reading them, and newShowPagesUseCase takes the values directly.
 */
package valrorio.hub.modules.pages.usecase;

import dagger.internal.Factory;

import valrorio.hub.modules.pages.model.PageType;

import javax.inject.Provider;

public final class ShowPagesUseCase_Factory implements Factory<ShowPagesUseCase> {
  private final Provider<PageType> pageTypeProvider;

  private final Provider<Integer> pagesPageSizeProvider;

  public ShowPagesUseCase_Factory(Provider<PageType> pageTypeProvider,
      Provider<Integer> pagesPageSizeProvider) {
    this.pageTypeProvider = pageTypeProvider;
    this.pagesPageSizeProvider = pagesPageSizeProvider;
  }

  @Override
  public ShowPagesUseCase get() {
    return provideInstance(pageTypeProvider, pagesPageSizeProvider);
  }

  public static ShowPagesUseCase provideInstance(Provider<PageType> pageTypeProvider,
      Provider<Integer> pagesPageSizeProvider) {
    // The page size goes through as the boxed Integer the provider returned; there is no intValue
    // call here, unlike the images factory.
    return new ShowPagesUseCase(pageTypeProvider.get(), pagesPageSizeProvider.get());
  }

  public static ShowPagesUseCase_Factory create(Provider<PageType> pageTypeProvider,
      Provider<Integer> pagesPageSizeProvider) {
    return new ShowPagesUseCase_Factory(pageTypeProvider, pagesPageSizeProvider);
  }

  public static ShowPagesUseCase newShowPagesUseCase(PageType pageType, Integer pagesPageSize) {
    return new ShowPagesUseCase(pageType, pagesPageSize);
  }
}
