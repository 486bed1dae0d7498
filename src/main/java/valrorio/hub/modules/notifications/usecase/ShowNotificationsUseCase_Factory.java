/*
 * Factory that builds a ShowNotificationsUseCase by calling its constructor directly. It reads the
 * page size from its provider on each get() and returns a new instance every time.
 * newShowNotificationsUseCase does the same from a plain int, without a provider.
 */
package valrorio.hub.modules.notifications.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowNotificationsUseCase_Factory implements Factory<ShowNotificationsUseCase> {
  private final Provider<Integer> pageSizeProvider;

  public ShowNotificationsUseCase_Factory(Provider<Integer> pageSizeProvider) {
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public ShowNotificationsUseCase get() {
    return provideInstance(pageSizeProvider);
  }

  public static ShowNotificationsUseCase provideInstance(Provider<Integer> pageSizeProvider) {
    // The provider is read once per call, so a change in the provided page size shows up in the
    // next use case created.
    return new ShowNotificationsUseCase(pageSizeProvider.get());
  }

  public static ShowNotificationsUseCase_Factory create(Provider<Integer> pageSizeProvider) {
    return new ShowNotificationsUseCase_Factory(pageSizeProvider);
  }

  public static ShowNotificationsUseCase newShowNotificationsUseCase(int pageSize) {
    return new ShowNotificationsUseCase(pageSize);
  }
}
