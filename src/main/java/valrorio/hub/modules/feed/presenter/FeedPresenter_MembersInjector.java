/*
 * Gives a FeedPresenter its show-feed use case. injectMembers asks the Provider for a value and
 * passes it to the static injectShowFeedUseCase, which writes the presenter's field. The Provider
 * is resolved on every injection, not when this injector is built.
 */
package valrorio.hub.modules.feed.presenter;

import dagger.MembersInjector;

import valrorio.hub.modules.feed.usecase.ShowFeedUseCase;

import javax.inject.Provider;

public final class FeedPresenter_MembersInjector implements MembersInjector<FeedPresenter> {
  private final Provider<ShowFeedUseCase> showFeedUseCaseProvider;

  public FeedPresenter_MembersInjector(Provider<ShowFeedUseCase> showFeedUseCaseProvider) {
    this.showFeedUseCaseProvider = showFeedUseCaseProvider;
  }

  public static MembersInjector<FeedPresenter> create(
      Provider<ShowFeedUseCase> showFeedUseCaseProvider) {
    return new FeedPresenter_MembersInjector(showFeedUseCaseProvider);
  }

  @Override
  public void injectMembers(FeedPresenter instance) {
    injectShowFeedUseCase(instance, showFeedUseCaseProvider.get());
  }

  public static void injectShowFeedUseCase(FeedPresenter instance,
      ShowFeedUseCase showFeedUseCase) {
    // Overwrites any value already in the field, and a null argument is stored as it is.
    instance.showFeedUseCase = showFeedUseCase;
  }
}
