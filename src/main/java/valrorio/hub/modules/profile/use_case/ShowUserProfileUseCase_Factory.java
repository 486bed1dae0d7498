/*
 * Builds a new ShowUserProfileUseCase from a user id on every get, reading the id from the stored
 * provider.
 */
package valrorio.hub.modules.profile.use_case;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowUserProfileUseCase_Factory implements Factory<ShowUserProfileUseCase> {
  private final Provider<String> userIdProvider;

  public ShowUserProfileUseCase_Factory(Provider<String> userIdProvider) {
    this.userIdProvider = userIdProvider;
  }

  @Override
  public ShowUserProfileUseCase get() {
    return provideInstance(userIdProvider);
  }

  public static ShowUserProfileUseCase provideInstance(Provider<String> userIdProvider) {
    // The provider is read per call, so the resulting use case reflects the id at that moment.
    return new ShowUserProfileUseCase(userIdProvider.get());
  }

  public static ShowUserProfileUseCase_Factory create(Provider<String> userIdProvider) {
    return new ShowUserProfileUseCase_Factory(userIdProvider);
  }

  public static ShowUserProfileUseCase newShowUserProfileUseCase(String userId) {
    return new ShowUserProfileUseCase(userId);
  }
}
