/*
 * Factory for a MarkNotificationsAsSeenUseCase that needs no inputs. create() always returns the
 * single shared factory in INSTANCE, while get(), provideInstance() and
 * newMarkNotificationsAsSeenUseCase() each construct a new use case on every call.
 */
package valrorio.hub.modules.notifications.usecase;

import dagger.internal.Factory;

public final class MarkNotificationsAsSeenUseCase_Factory implements Factory<MarkNotificationsAsSeenUseCase> {
  private static final MarkNotificationsAsSeenUseCase_Factory INSTANCE = new MarkNotificationsAsSeenUseCase_Factory();

  @Override
  public MarkNotificationsAsSeenUseCase get() {
    return provideInstance();
  }

  public static MarkNotificationsAsSeenUseCase provideInstance() {
    return new MarkNotificationsAsSeenUseCase();
  }

  public static MarkNotificationsAsSeenUseCase_Factory create() {
    return INSTANCE;
  }

  public static MarkNotificationsAsSeenUseCase newMarkNotificationsAsSeenUseCase() {
    return new MarkNotificationsAsSeenUseCase();
  }
}
