/*
 * Builds a new ShowCollaboratorsUseCase from a user id on every get, reading the id from the
 * provider each time.
 */
package valrorio.hub.modules.profile.use_case;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowCollaboratorsUseCase_Factory implements Factory<ShowCollaboratorsUseCase> {
  private final Provider<String> userIdProvider;

  public ShowCollaboratorsUseCase_Factory(Provider<String> userIdProvider) {
    this.userIdProvider = userIdProvider;
  }

  @Override
  public ShowCollaboratorsUseCase get() {
    return provideInstance(userIdProvider);
  }

  public static ShowCollaboratorsUseCase provideInstance(Provider<String> userIdProvider) {
    // No instance is kept, so two get calls return distinct objects even when the id is the same.
    return new ShowCollaboratorsUseCase(userIdProvider.get());
  }

  public static ShowCollaboratorsUseCase_Factory create(Provider<String> userIdProvider) {
    return new ShowCollaboratorsUseCase_Factory(userIdProvider);
  }

  public static ShowCollaboratorsUseCase newShowCollaboratorsUseCase(String userId) {
    return new ShowCollaboratorsUseCase(userId);
  }
}
