/*
 * Factory that asks NotificationModule for its mark-as-read use case, typed as UseCase<Boolean>.
 * get() goes through provideInstance to the proxy, which calls the module method with no arguments
 * and throws NullPointerException if it returns null. create() makes a new factory on each call.
 * Nothing is cached, so every get() asks the module again.
 */
package valrorio.hub.modules.notifications.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProvideMarkNotificationAsReadUseCaseFactory implements Factory<UseCase<Boolean>> {
  private final NotificationModule module;

  public NotificationModule_ProvideMarkNotificationAsReadUseCaseFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public UseCase<Boolean> get() {
    return provideInstance(module);
  }

  public static UseCase<Boolean> provideInstance(NotificationModule module) {
    return proxyProvideMarkNotificationAsReadUseCase(module);
  }

  public static NotificationModule_ProvideMarkNotificationAsReadUseCaseFactory create(NotificationModule module) {
    return new NotificationModule_ProvideMarkNotificationAsReadUseCaseFactory(module);
  }

  public static UseCase<Boolean> proxyProvideMarkNotificationAsReadUseCase(NotificationModule instance) {
    return Preconditions.checkNotNull(instance.provideMarkNotificationAsReadUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
