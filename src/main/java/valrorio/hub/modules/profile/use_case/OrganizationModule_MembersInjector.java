/*
 * Sets an OrganizationModule's userId field to a value read from the stored provider on each
 * injectMembers call, via the static injectUserId.
 */
package valrorio.hub.modules.profile.use_case;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationModule_MembersInjector implements MembersInjector<OrganizationModule> {
  private final Provider<String> userIdProvider;

  public OrganizationModule_MembersInjector(Provider<String> userIdProvider) {
    this.userIdProvider = userIdProvider;
  }

  public static MembersInjector<OrganizationModule> create(Provider<String> userIdProvider) {
    return new OrganizationModule_MembersInjector(userIdProvider);
  }

  @Override
  public void injectMembers(OrganizationModule instance) {
    injectUserId(instance, userIdProvider.get());
  }

  public static void injectUserId(OrganizationModule instance, String userId) {
    instance.userId = userId;
  }
}
