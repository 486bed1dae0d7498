/*
 * Factory that asks NotificationModule for the device-registration use case, typed as a UseCase
 * that yields a NotificationRegistration. On each get() it reads the device id from its provider
 * and passes it to provideRegisterDeviceForNotification. The static provideInstance and proxy
 * methods follow the same path without a factory instance. Nothing is cached, so the provider and
 * the module are consulted again on every call.
 */
package valrorio.hub.modules.notifications.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.notifications.model.NotificationRegistration;

import javax.inject.Provider;

public final class NotificationModule_ProvideRegisterDeviceForNotificationFactory implements Factory<UseCase<NotificationRegistration>> {
  private final NotificationModule module;

  private final Provider<String> deviceIdProvider;

  public NotificationModule_ProvideRegisterDeviceForNotificationFactory(NotificationModule module, Provider<String> deviceIdProvider) {
    this.module = module;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public UseCase<NotificationRegistration> get() {
    return provideInstance(module, deviceIdProvider);
  }

  public static UseCase<NotificationRegistration> provideInstance(NotificationModule module, Provider<String> deviceIdProvider) {
    return proxyProvideRegisterDeviceForNotification(module, deviceIdProvider.get());
  }

  public static NotificationModule_ProvideRegisterDeviceForNotificationFactory create(NotificationModule module, Provider<String> deviceIdProvider) {
    return new NotificationModule_ProvideRegisterDeviceForNotificationFactory(module, deviceIdProvider);
  }

  public static UseCase<NotificationRegistration> proxyProvideRegisterDeviceForNotification(NotificationModule instance, String deviceId) {
    // The device id is passed on without any check, so a null id reaches the module. Only a null
    // return from the module is rejected, with NullPointerException and the message shown.
    return Preconditions.checkNotNull(instance.provideRegisterDeviceForNotification(deviceId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
