/*
 * Creates UnregisterDeviceFromNotificationsUseCase instances whose only constructor argument is a
 * String taken from a Provider. get forwards to provideInstance, which reads the Provider and
 * constructs a fresh object. create wraps a Provider in a factory, while
 * newUnregisterDeviceFromNotificationsUseCase builds directly from an id the caller already knows.
 */
package com.valrorio.hub.modules.notifications.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnregisterDeviceFromNotificationsUseCase_Factory implements Factory<UnregisterDeviceFromNotificationsUseCase> {
  private final Provider<String> registrationIdProvider;

  public UnregisterDeviceFromNotificationsUseCase_Factory(
      Provider<String> registrationIdProvider) {
    this.registrationIdProvider = registrationIdProvider;
  }

  @Override
  public UnregisterDeviceFromNotificationsUseCase get() {
    return provideInstance(registrationIdProvider);
  }

  public static UnregisterDeviceFromNotificationsUseCase provideInstance(
      Provider<String> registrationIdProvider) {
    // Nothing is cached here, so two get calls give two distinct use cases, each with the id the
    // Provider returned at that moment.
    return new UnregisterDeviceFromNotificationsUseCase(registrationIdProvider.get());
  }

  public static UnregisterDeviceFromNotificationsUseCase_Factory create(
      Provider<String> registrationIdProvider) {
    return new UnregisterDeviceFromNotificationsUseCase_Factory(registrationIdProvider);
  }

  public static UnregisterDeviceFromNotificationsUseCase newUnregisterDeviceFromNotificationsUseCase(
      String registrationId) {
    return new UnregisterDeviceFromNotificationsUseCase(registrationId);
  }
}
