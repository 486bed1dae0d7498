/*
 * Creates ShowPageDetailsUseCase instances for Dagger from a leader-id Provider. get() and
 * provideInstance read the id on each call, while newShowPageDetailsUseCase takes an id directly
 * and needs no Provider.
 */
package valrorio.hub.modules.pages.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPageDetailsUseCase_Factory implements Factory<ShowPageDetailsUseCase> {
  private final Provider<String> leaderIdProvider;

  public ShowPageDetailsUseCase_Factory(Provider<String> leaderIdProvider) {
    this.leaderIdProvider = leaderIdProvider;
  }

  @Override
  public ShowPageDetailsUseCase get() {
    return provideInstance(leaderIdProvider);
  }

  public static ShowPageDetailsUseCase provideInstance(Provider<String> leaderIdProvider) {
    // The id is read at call time and may be null, and it is passed to the constructor unchanged.
    return new ShowPageDetailsUseCase(leaderIdProvider.get());
  }

  public static ShowPageDetailsUseCase_Factory create(Provider<String> leaderIdProvider) {
    return new ShowPageDetailsUseCase_Factory(leaderIdProvider);
  }

  public static ShowPageDetailsUseCase newShowPageDetailsUseCase(String leaderId) {
    return new ShowPageDetailsUseCase(leaderId);
  }
}
