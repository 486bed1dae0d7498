/*
 * Creates ShowPageFilesUseCase instances for Dagger from page-id and page-size Providers. get()
 * reads both Providers on each call, while newShowPageFilesUseCase takes plain values and needs no
 * Providers. A new use case is built every time.
 */
package valrorio.hub.modules.pages.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPageFilesUseCase_Factory implements Factory<ShowPageFilesUseCase> {
  private final Provider<String> pageIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public ShowPageFilesUseCase_Factory(Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    this.pageIdProvider = pageIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public ShowPageFilesUseCase get() {
    return provideInstance(pageIdProvider, pageSizeProvider);
  }

  public static ShowPageFilesUseCase provideInstance(Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    // Both Providers are read on every call. Whether the boxed size is unboxed, and so fails on
    // null, depends on the use case's constructor parameter type.
    return new ShowPageFilesUseCase(pageIdProvider.get(), pageSizeProvider.get());
  }

  public static ShowPageFilesUseCase_Factory create(Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    return new ShowPageFilesUseCase_Factory(pageIdProvider, pageSizeProvider);
  }

  /**
   * The size is a primitive int here, so a caller cannot pass null for it. A null pageId is not
   * rejected.
   */
  public static ShowPageFilesUseCase newShowPageFilesUseCase(String pageId, int pageSize) {
    return new ShowPageFilesUseCase(pageId, pageSize);
  }
}
