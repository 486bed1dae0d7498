/*
 * Factory that asks NotificationModule for the device-unregistration use case, typed as
 * UseCase<Boolean>. On each get() it reads the registration id from its provider and passes it to
 * provideUnregisterDeviceForNotification. The static methods follow the same path without an
 * instance. Nothing is cached, so every call consults the provider and the module again.
 */
package valrorio.hub.modules.notifications.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideUnregisterDeviceForNotificationFactory implements Factory<UseCase<Boolean>> {
  private final NotificationModule module;

  private final Provider<String> registrationIdProvider;

  public NotificationModule_ProvideUnregisterDeviceForNotificationFactory(NotificationModule module, Provider<String> registrationIdProvider) {
    this.module = module;
    this.registrationIdProvider = registrationIdProvider;
  }

  @Override
  public UseCase<Boolean> get() {
    return provideInstance(module, registrationIdProvider);
  }

  public static UseCase<Boolean> provideInstance(NotificationModule module, Provider<String> registrationIdProvider) {
    return proxyProvideUnregisterDeviceForNotification(module, registrationIdProvider.get());
  }

  public static NotificationModule_ProvideUnregisterDeviceForNotificationFactory create(NotificationModule module, Provider<String> registrationIdProvider) {
    return new NotificationModule_ProvideUnregisterDeviceForNotificationFactory(module, registrationIdProvider);
  }

  public static UseCase<Boolean> proxyProvideUnregisterDeviceForNotification(NotificationModule instance, String registrationId) {
    // The registration id is passed on unchecked. Only a null return from the module is rejected,
    // with NullPointerException and the message shown.
    return Preconditions.checkNotNull(instance.provideUnregisterDeviceForNotification(registrationId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
