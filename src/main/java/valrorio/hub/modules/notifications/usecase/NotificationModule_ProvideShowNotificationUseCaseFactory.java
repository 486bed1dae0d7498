/*
 * Factory that asks NotificationModule for the notification-list use case, typed as a UseCase that
 * yields Pages of Notification. On each get() it reads the page size from its provider and passes
 * it to provideShowNotificationUseCase. The static methods give the same path without an instance.
 * Nothing is cached between calls.
 */
package valrorio.hub.modules.notifications.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.notifications.model.Notification;
import valrorio.hub.modules.post.model.Pages;

import javax.inject.Provider;

public final class NotificationModule_ProvideShowNotificationUseCaseFactory implements Factory<UseCase<Pages<Notification>>> {
  private final NotificationModule module;

  private final Provider<Integer> pageSizeProvider;

  public NotificationModule_ProvideShowNotificationUseCaseFactory(NotificationModule module, Provider<Integer> pageSizeProvider) {
    this.module = module;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public UseCase<Pages<Notification>> get() {
    return provideInstance(module, pageSizeProvider);
  }

  public static UseCase<Pages<Notification>> provideInstance(NotificationModule module, Provider<Integer> pageSizeProvider) {
    // The provider yields an Integer that is unboxed into the proxy's int parameter. A null page
    // size therefore throws NullPointerException before the module is reached.
    return proxyProvideShowNotificationUseCase(module, pageSizeProvider.get());
  }

  public static NotificationModule_ProvideShowNotificationUseCaseFactory create(NotificationModule module, Provider<Integer> pageSizeProvider) {
    return new NotificationModule_ProvideShowNotificationUseCaseFactory(module, pageSizeProvider);
  }

  public static UseCase<Pages<Notification>> proxyProvideShowNotificationUseCase(NotificationModule instance, int pageSize) {
    return Preconditions.checkNotNull(instance.provideShowNotificationUseCase(pageSize), "Cannot return null from a non-@Nullable @Provides method");
  }
}
