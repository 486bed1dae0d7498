/*
 * Gives a RegistrationIntentService its device-registration use case by assigning the service's
 * field. injectMembers resolves the Provider and passes the result to the static injector, which
 * does the plain field write. A component can also call that static method directly with a value
 * it already has.
 */
package com.valrorio.hub.modules.notifications.services;

import com.valrorio.hub.modules.notifications.usecase.RegisterDeviceForNotificationsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<RegisterDeviceForNotificationsUseCase> registerDeviceForNotificationsUseCaseProvider;

  public RegistrationIntentService_MembersInjector(Provider<RegisterDeviceForNotificationsUseCase> registerDeviceForNotificationsUseCaseProvider) {
    this.registerDeviceForNotificationsUseCaseProvider = registerDeviceForNotificationsUseCaseProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(Provider<RegisterDeviceForNotificationsUseCase> registerDeviceForNotificationsUseCaseProvider) {
    return new RegistrationIntentService_MembersInjector(registerDeviceForNotificationsUseCaseProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    // The Provider is asked again on every call, so injecting the same service twice replaces the
    // field with whatever the Provider returns the second time.
    injectRegisterDeviceForNotificationsUseCase(instance, registerDeviceForNotificationsUseCaseProvider.get());
  }

  public static void injectRegisterDeviceForNotificationsUseCase(RegistrationIntentService instance, RegisterDeviceForNotificationsUseCase registerDeviceForNotificationsUseCase) {
    // The field must be visible from this package, not private, for this write to compile.
    instance.registerDeviceForNotificationsUseCase = registerDeviceForNotificationsUseCase;
  }
}
