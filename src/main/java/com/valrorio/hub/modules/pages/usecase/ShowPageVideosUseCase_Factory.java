/*
 * Produces ShowPageVideosUseCase objects from two Providers, one for a page id String and one for
 * a page size Integer. get passes both to provideInstance, which reads them in that order and
 * calls the constructor, creating a new use case on each call.
 */
package com.valrorio.hub.modules.pages.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPageVideosUseCase_Factory implements Factory<ShowPageVideosUseCase> {
  private final Provider<String> pageIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public ShowPageVideosUseCase_Factory(
      Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    this.pageIdProvider = pageIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public ShowPageVideosUseCase get() {
    return provideInstance(pageIdProvider, pageSizeProvider);
  }

  public static ShowPageVideosUseCase provideInstance(Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    return new ShowPageVideosUseCase(pageIdProvider.get(), pageSizeProvider.get());
  }

  public static ShowPageVideosUseCase_Factory create(Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    return new ShowPageVideosUseCase_Factory(pageIdProvider, pageSizeProvider);
  }

  /**
   * Takes the size as a primitive int, so unlike the Provider path it cannot carry null; for
   * example, page id "abc" and size 20 give a use case without touching any Provider.
   */
  public static ShowPageVideosUseCase newShowPageVideosUseCase(String pageId, int pageSize) {
    return new ShowPageVideosUseCase(pageId, pageSize);
  }
}
