/*
 * Builds ShowPageImagesUseCase objects for Dagger from two providers, a page id and a page size,
 * and reads both again on every get call. The instance get, the static provideInstance and the
 * direct newShowPageImagesUseCase all end at the same constructor. create only wraps the providers
 * and does not read them.
 */
package valrorio.hub.modules.pages.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPageImagesUseCase_Factory implements Factory<ShowPageImagesUseCase> {
  private final Provider<String> pageIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public ShowPageImagesUseCase_Factory(Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    this.pageIdProvider = pageIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public ShowPageImagesUseCase get() {
    return provideInstance(pageIdProvider, pageSizeProvider);
  }

  public static ShowPageImagesUseCase provideInstance(Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    // intValue unboxes the Integer, so a provider that returns null throws NullPointerException
    // here, before the constructor runs.
    return new ShowPageImagesUseCase(pageIdProvider.get(), pageSizeProvider.get().intValue());
  }

  public static ShowPageImagesUseCase_Factory create(Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    return new ShowPageImagesUseCase_Factory(pageIdProvider, pageSizeProvider);
  }

  public static ShowPageImagesUseCase newShowPageImagesUseCase(String pageId, int pageSize) {
    return new ShowPageImagesUseCase(pageId, pageSize);
  }
}
