/*
 * Fills the unregisterDeviceFromNotifciationsUseCase field of a ProfileFragment with an
 * UnregisterDeviceFromNotificationsUseCase. injectMembers asks the stored provider for a value on
 * each call and hands it to the static inject method, which does the assignment. The static method
 * lets a component set the field with a value it already holds, without the provider.
 */
package valrorio.hub.modules.profile.fragment;

import com.valrorio.hub.modules.notifications.usecase.UnregisterDeviceFromNotificationsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<UnregisterDeviceFromNotificationsUseCase> unregisterDeviceFromNotifciationsUseCaseProvider;

  public ProfileFragment_MembersInjector(
      Provider<UnregisterDeviceFromNotificationsUseCase> unregisterDeviceFromNotifciationsUseCaseProvider) {
    this.unregisterDeviceFromNotifciationsUseCaseProvider = unregisterDeviceFromNotifciationsUseCaseProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<UnregisterDeviceFromNotificationsUseCase> unregisterDeviceFromNotifciationsUseCaseProvider) {
    return new ProfileFragment_MembersInjector(unregisterDeviceFromNotifciationsUseCaseProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The provider is read at injection time, so injecting two fragments may give them different
    // instances, depending on the provider.
    injectUnregisterDeviceFromNotifciationsUseCase(instance, unregisterDeviceFromNotifciationsUseCaseProvider.get());
  }

  public static void injectUnregisterDeviceFromNotifciationsUseCase(ProfileFragment instance,
      UnregisterDeviceFromNotificationsUseCase unregisterDeviceFromNotifciationsUseCase) {
    // Direct field assignment replaces whatever the fragment held before, and it needs the field
    // to be reachable from this package.
    instance.unregisterDeviceFromNotifciationsUseCase = unregisterDeviceFromNotifciationsUseCase;
  }
}
