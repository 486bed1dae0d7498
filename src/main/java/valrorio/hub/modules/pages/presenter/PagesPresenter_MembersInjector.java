/*
 * Puts a ShowPagesUseCase into a PagesPresenter under Dagger's MembersInjector contract.
 * injectMembers takes one value from the Provider per call and passes it to the static method. A
 * component can call that static method directly with an instance it constructed.
 */
package valrorio.hub.modules.pages.presenter;

import dagger.MembersInjector;

import valrorio.hub.modules.pages.usecase.ShowPagesUseCase;

import javax.inject.Provider;

public final class PagesPresenter_MembersInjector implements MembersInjector<PagesPresenter> {
  private final Provider<ShowPagesUseCase> showPagesUseCaseProvider;

  public PagesPresenter_MembersInjector(
      Provider<ShowPagesUseCase> showPagesUseCaseProvider) {
    this.showPagesUseCaseProvider = showPagesUseCaseProvider;
  }

  public static MembersInjector<PagesPresenter> create(
      Provider<ShowPagesUseCase> showPagesUseCaseProvider) {
    return new PagesPresenter_MembersInjector(showPagesUseCaseProvider);
  }

  @Override
  public void injectMembers(PagesPresenter instance) {
    // The Provider is consulted anew on each injection.
    injectShowPagesUseCase(instance, showPagesUseCaseProvider.get());
  }

  public static void injectShowPagesUseCase(PagesPresenter instance,
      ShowPagesUseCase showPagesUseCase) {
    // This assigns the field directly, so the field must be visible within this package.
    instance.showPagesUseCase = showPagesUseCase;
  }
}
