/*
 * Builds a ShowPageSummaryUseCase for Dagger from a single page id provider. get delegates to
 * provideInstance, which reads the provider once per call, so each get yields a new object.
 * newShowPageSummaryUseCase skips the provider and takes the id directly.
 */
package valrorio.hub.modules.pages.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPageSummaryUseCase_Factory implements Factory<ShowPageSummaryUseCase> {
  private final Provider<String> pageIdProvider;

  public ShowPageSummaryUseCase_Factory(Provider<String> pageIdProvider) {
    this.pageIdProvider = pageIdProvider;
  }

  @Override
  public ShowPageSummaryUseCase get() {
    return provideInstance(pageIdProvider);
  }

  public static ShowPageSummaryUseCase provideInstance(Provider<String> pageIdProvider) {
    return new ShowPageSummaryUseCase(pageIdProvider.get());
  }

  public static ShowPageSummaryUseCase_Factory create(Provider<String> pageIdProvider) {
    return new ShowPageSummaryUseCase_Factory(pageIdProvider);
  }

  public static ShowPageSummaryUseCase newShowPageSummaryUseCase(String pageId) {
    return new ShowPageSummaryUseCase(pageId);
  }
}
