/*
 * Sets a ProfilePresenter's showUserProfileUseCase field. injectMembers takes a value from the
 * stored provider each time and delegates to the static injectShowUserProfileUseCase.
 * DaggerProfileComponent calls that static method directly.
 */
package valrorio.hub.modules.profile.presenter;

import dagger.MembersInjector;

import valrorio.hub.modules.profile.use_case.ShowUserProfileUseCase;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<ShowUserProfileUseCase> showUserProfileUseCaseProvider;

  public ProfilePresenter_MembersInjector(
      Provider<ShowUserProfileUseCase> showUserProfileUseCaseProvider) {
    this.showUserProfileUseCaseProvider = showUserProfileUseCaseProvider;
  }

  public static MembersInjector<ProfilePresenter> create(
      Provider<ShowUserProfileUseCase> showUserProfileUseCaseProvider) {
    return new ProfilePresenter_MembersInjector(showUserProfileUseCaseProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    injectShowUserProfileUseCase(instance, showUserProfileUseCaseProvider.get());
  }

  public static void injectShowUserProfileUseCase(ProfilePresenter instance,
      ShowUserProfileUseCase showUserProfileUseCase) {
    // Plain assignment, so a later injection overwrites the earlier use case.
    instance.showUserProfileUseCase = showUserProfileUseCase;
  }
}
