/*
 * Sets a MainPresenter's show-notifications use case by writing the presenter's field directly.
 * injectMembers takes the value from a Provider on each call, and the static inject method lets a
 * component assign a use case it already holds without going through the Provider.
 */
package com.valrorio.hub;

import dagger.MembersInjector;

import valrorio.hub.modules.notifications.usecase.ShowNotificationsUseCase;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  /**
   * Kept unresolved until injection, so the Provider's own scoping decides whether presenters
   * share one use case.
   */
  private final Provider<ShowNotificationsUseCase> showNotificationsUseCaseProvider;

  public MainPresenter_MembersInjector(
      Provider<ShowNotificationsUseCase> showNotificationsUseCaseProvider) {
    this.showNotificationsUseCaseProvider = showNotificationsUseCaseProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<ShowNotificationsUseCase> showNotificationsUseCaseProvider) {
    return new MainPresenter_MembersInjector(showNotificationsUseCaseProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectShowNotificationsUseCase(instance, showNotificationsUseCaseProvider.get());
  }

  public static void injectShowNotificationsUseCase(MainPresenter instance,
      ShowNotificationsUseCase showNotificationsUseCase) {
    instance.showNotificationsUseCase = showNotificationsUseCase;
  }
}
