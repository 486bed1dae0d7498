/*
 * Builds ShowReactionsUseCase instances from a post id and a page size, reading both providers on
 * each get and constructing a new object each time; newShowReactionsUseCase skips the providers.
 */
package valrorio.hub.modules.post.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowReactionsUseCase_Factory implements Factory<ShowReactionsUseCase> {
  private final Provider<String> postIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public ShowReactionsUseCase_Factory(Provider<String> postIdProvider,
      Provider<Integer> pageSizeProvider) {
    this.postIdProvider = postIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public ShowReactionsUseCase get() {
    return provideInstance(postIdProvider, pageSizeProvider);
  }

  public static ShowReactionsUseCase provideInstance(Provider<String> postIdProvider,
      Provider<Integer> pageSizeProvider) {
    // Unboxing the page size Integer to int means a null from pageSizeProvider throws
    // NullPointerException.
    return new ShowReactionsUseCase(postIdProvider.get(), pageSizeProvider.get());
  }

  public static ShowReactionsUseCase_Factory create(Provider<String> postIdProvider,
      Provider<Integer> pageSizeProvider) {
    return new ShowReactionsUseCase_Factory(postIdProvider, pageSizeProvider);
  }

  public static ShowReactionsUseCase newShowReactionsUseCase(String postId, int pageSize) {
    return new ShowReactionsUseCase(postId, pageSize);
  }
}
