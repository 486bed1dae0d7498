/*
 * Puts a ShowPageDetailsUseCase into a PageDetailsPresenter under Dagger's MembersInjector
 * contract. injectMembers takes one value from the Provider on each call and passes it to the
 * static inject method. A component can skip the Provider and call that static method with its own
 * instance.
 */
package valrorio.hub.modules.pages.presenter;

import dagger.MembersInjector;

import valrorio.hub.modules.pages.usecase.ShowPageDetailsUseCase;

import javax.inject.Provider;

public final class PageDetailsPresenter_MembersInjector implements MembersInjector<PageDetailsPresenter> {
  private final Provider<ShowPageDetailsUseCase> showPageDetailsUseCaseProvider;

  public PageDetailsPresenter_MembersInjector(
      Provider<ShowPageDetailsUseCase> showPageDetailsUseCaseProvider) {
    this.showPageDetailsUseCaseProvider = showPageDetailsUseCaseProvider;
  }

  public static MembersInjector<PageDetailsPresenter> create(
      Provider<ShowPageDetailsUseCase> showPageDetailsUseCaseProvider) {
    return new PageDetailsPresenter_MembersInjector(showPageDetailsUseCaseProvider);
  }

  @Override
  public void injectMembers(PageDetailsPresenter instance) {
    // Each call makes a new get() request, so nothing here caches the use case between presenters.
    injectShowPageDetailsUseCase(instance, showPageDetailsUseCaseProvider.get());
  }

  public static void injectShowPageDetailsUseCase(PageDetailsPresenter instance,
      ShowPageDetailsUseCase showPageDetailsUseCase) {
    // This writes the presenter field directly, so the field must stay visible to this package.
    instance.showPageDetailsUseCase = showPageDetailsUseCase;
  }
}
