/*
 * Factory that builds a ShowFeedUseCase by calling its constructor directly. It pulls the user id,
 * page id and page size from three providers on every get(), so each call returns a new instance
 * built from the providers' current values. newShowFeedUseCase does the same from plain values,
 * without providers.
 */
package valrorio.hub.modules.feed.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowFeedUseCase_Factory implements Factory<ShowFeedUseCase> {
  private final Provider<String> userProvider;

  private final Provider<String> pageIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public ShowFeedUseCase_Factory(Provider<String> userProvider, Provider<String> pageIdProvider, Provider<Integer> pageSizeProvider) {
    this.userProvider = userProvider;
    this.pageIdProvider = pageIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public ShowFeedUseCase get() {
    return provideInstance(userProvider, pageIdProvider, pageSizeProvider);
  }

  public static ShowFeedUseCase provideInstance(Provider<String> userProvider, Provider<String> pageIdProvider, Provider<Integer> pageSizeProvider) {
    // Each provider is read once per call. The values are passed in the constructor's order: user,
    // page id, page size.
    return new ShowFeedUseCase(userProvider.get(), pageIdProvider.get(), pageSizeProvider.get());
  }

  public static ShowFeedUseCase_Factory create(Provider<String> userProvider, Provider<String> pageIdProvider, Provider<Integer> pageSizeProvider) {
    return new ShowFeedUseCase_Factory(userProvider, pageIdProvider, pageSizeProvider);
  }

  public static ShowFeedUseCase newShowFeedUseCase(String user, String pageId, int pageSize) {
    return new ShowFeedUseCase(user, pageId, pageSize);
  }
}
