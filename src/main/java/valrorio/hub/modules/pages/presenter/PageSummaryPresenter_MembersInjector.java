/*
 * Puts a ShowPageSummaryUseCase into a PageSummaryPresenter under Dagger's MembersInjector
 * contract. injectMembers takes a value from the Provider on each call and passes it to the static
 * inject method. DaggerPagesComponent calls that static method directly with an instance it built.
 */
package valrorio.hub.modules.pages.presenter;

import dagger.MembersInjector;

import valrorio.hub.modules.pages.usecase.ShowPageSummaryUseCase;

import javax.inject.Provider;

public final class PageSummaryPresenter_MembersInjector implements MembersInjector<PageSummaryPresenter> {
  private final Provider<ShowPageSummaryUseCase> showPageSummaryUseCaseProvider;

  public PageSummaryPresenter_MembersInjector(
      Provider<ShowPageSummaryUseCase> showPageSummaryUseCaseProvider) {
    this.showPageSummaryUseCaseProvider = showPageSummaryUseCaseProvider;
  }

  public static MembersInjector<PageSummaryPresenter> create(
      Provider<ShowPageSummaryUseCase> showPageSummaryUseCaseProvider) {
    return new PageSummaryPresenter_MembersInjector(showPageSummaryUseCaseProvider);
  }

  @Override
  public void injectMembers(PageSummaryPresenter instance) {
    // A fresh Provider.get() runs per call, so any sharing of the use case comes from the
    // provider's scope, not from this class.
    injectShowPageSummaryUseCase(instance, showPageSummaryUseCaseProvider.get());
  }

  public static void injectShowPageSummaryUseCase(PageSummaryPresenter instance,
      ShowPageSummaryUseCase showPageSummaryUseCase) {
    // This is a direct field assignment, so the field must be reachable from this package.
    instance.showPageSummaryUseCase = showPageSummaryUseCase;
  }
}
