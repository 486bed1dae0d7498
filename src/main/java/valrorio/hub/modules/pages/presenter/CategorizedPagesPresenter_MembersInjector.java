/*
 * Puts a ShowCategorizedPagesUseCase into a CategorizedPagesPresenter under Dagger's
 * MembersInjector contract. injectMembers takes one value from the stored Provider on each call
 * and passes it to the static inject method. A component can also call that static method directly
 * with a use case it built itself, as DaggerPagesComponent does.
 */
package valrorio.hub.modules.pages.presenter;

import dagger.MembersInjector;

import valrorio.hub.modules.pages.usecase.ShowCategorizedPagesUseCase;

import javax.inject.Provider;

public final class CategorizedPagesPresenter_MembersInjector implements MembersInjector<CategorizedPagesPresenter> {
  private final Provider<ShowCategorizedPagesUseCase> showCategorizedPagesUseCaseProvider;

  public CategorizedPagesPresenter_MembersInjector(
      Provider<ShowCategorizedPagesUseCase> showCategorizedPagesUseCaseProvider) {
    this.showCategorizedPagesUseCaseProvider = showCategorizedPagesUseCaseProvider;
  }

  public static MembersInjector<CategorizedPagesPresenter> create(
      Provider<ShowCategorizedPagesUseCase> showCategorizedPagesUseCaseProvider) {
    return new CategorizedPagesPresenter_MembersInjector(showCategorizedPagesUseCaseProvider);
  }

  @Override
  public void injectMembers(CategorizedPagesPresenter instance) {
    // Provider.get() runs on every injection, so whether two presenters share one use case depends
    // on how that provider is scoped.
    injectShowCategorizedPagesUseCase(instance, showCategorizedPagesUseCaseProvider.get());
  }

  public static void injectShowCategorizedPagesUseCase(CategorizedPagesPresenter instance,
      ShowCategorizedPagesUseCase showCategorizedPagesUseCase) {
    // This is a direct field write, so the presenter's field must be visible to this package.
    instance.showCategorizedPagesUseCase = showCategorizedPagesUseCase;
  }
}
