/*
 * Builds RegisterDeviceForNotificationsUseCase objects from a String supplied by a Provider. get
 * delegates to provideInstance, which reads the String and passes it to the constructor, so every
 * get yields a new use case. newRegisterDeviceForNotificationsUseCase skips the Provider for
 * callers that already hold the token.
 */
package com.valrorio.hub.modules.notifications.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterDeviceForNotificationsUseCase_Factory implements Factory<RegisterDeviceForNotificationsUseCase> {
  private final Provider<String> fcmTokenProvider;

  public RegisterDeviceForNotificationsUseCase_Factory(Provider<String> fcmTokenProvider) {
    this.fcmTokenProvider = fcmTokenProvider;
  }

  @Override
  public RegisterDeviceForNotificationsUseCase get() {
    return provideInstance(fcmTokenProvider);
  }

  public static RegisterDeviceForNotificationsUseCase provideInstance(Provider<String> fcmTokenProvider) {
    // The Provider is read at each call, so a changed token reaches only use cases built after the
    // change.
    return new RegisterDeviceForNotificationsUseCase(fcmTokenProvider.get());
  }

  public static RegisterDeviceForNotificationsUseCase_Factory create(
      Provider<String> fcmTokenProvider) {
    return new RegisterDeviceForNotificationsUseCase_Factory(fcmTokenProvider);
  }

  public static RegisterDeviceForNotificationsUseCase newRegisterDeviceForNotificationsUseCase(
      String fcmToken) {
    return new RegisterDeviceForNotificationsUseCase(fcmToken);
  }
}
