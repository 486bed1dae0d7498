/*
 * Supplies a UseCase of User by passing a user id to ProfileModule.provideShowUserProfileUseCase.
 * The module and id provider are stored at construction, and the id is read again on each get. The
 * static proxy accepts a plain id and fails if the module returns null.
 */
package valrorio.hub.modules.profile.use_case;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.profile.model.User;

import javax.inject.Provider;

public final class ProfileModule_ProvideShowUserProfileUseCaseFactory implements Factory<UseCase<User>> {
  private final ProfileModule module;

  private final Provider<String> userIdProvider;

  public ProfileModule_ProvideShowUserProfileUseCaseFactory(ProfileModule module,
      Provider<String> userIdProvider) {
    this.module = module;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public UseCase<User> get() {
    return provideInstance(module, userIdProvider);
  }

  public static UseCase<User> provideInstance(ProfileModule module,
      Provider<String> userIdProvider) {
    // The id is taken from the provider here and not cached, so each call may pass a different id.
    return proxyProvideShowUserProfileUseCase(module, userIdProvider.get());
  }

  public static ProfileModule_ProvideShowUserProfileUseCaseFactory create(ProfileModule module,
      Provider<String> userIdProvider) {
    return new ProfileModule_ProvideShowUserProfileUseCaseFactory(module, userIdProvider);
  }

  public static UseCase<User> proxyProvideShowUserProfileUseCase(ProfileModule instance,
      String userId) {
    // If the module yields null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideShowUserProfileUseCase(userId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
