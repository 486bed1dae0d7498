/*
 * Factory for a MarkNotificationAsReadUseCase that needs no inputs. create() always returns the
 * single shared factory in INSTANCE, while get(), provideInstance() and
 * newMarkNotificationAsReadUseCase() each construct a new use case on every call.
 */
package valrorio.hub.modules.notifications.usecase;

import dagger.internal.Factory;

public final class MarkNotificationAsReadUseCase_Factory implements Factory<MarkNotificationAsReadUseCase> {
  private static final MarkNotificationAsReadUseCase_Factory INSTANCE = new MarkNotificationAsReadUseCase_Factory();

  @Override
  public MarkNotificationAsReadUseCase get() {
    return provideInstance();
  }

  public static MarkNotificationAsReadUseCase provideInstance() {
    return new MarkNotificationAsReadUseCase();
  }

  public static MarkNotificationAsReadUseCase_Factory create() {
    return INSTANCE;
  }

  public static MarkNotificationAsReadUseCase newMarkNotificationAsReadUseCase() {
    return new MarkNotificationAsReadUseCase();
  }
}
