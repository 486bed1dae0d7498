/*
 * Builds ShowSeenUseCase instances from a post id and a page size, read from their providers on
 * each get, and caches no instance between calls.
 */
package valrorio.hub.modules.post.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowSeenUseCase_Factory implements Factory<ShowSeenUseCase> {
  private final Provider<String> postIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public ShowSeenUseCase_Factory(Provider<String> postIdProvider,
      Provider<Integer> pageSizeProvider) {
    this.postIdProvider = postIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public ShowSeenUseCase get() {
    return provideInstance(postIdProvider, pageSizeProvider);
  }

  public static ShowSeenUseCase provideInstance(Provider<String> postIdProvider,
      Provider<Integer> pageSizeProvider) {
    // The page size Integer is unboxed for the constructor, so a null provider value fails here
    // with NullPointerException.
    return new ShowSeenUseCase(postIdProvider.get(), pageSizeProvider.get());
  }

  public static ShowSeenUseCase_Factory create(Provider<String> postIdProvider,
      Provider<Integer> pageSizeProvider) {
    return new ShowSeenUseCase_Factory(postIdProvider, pageSizeProvider);
  }

  public static ShowSeenUseCase newShowSeenUseCase(String postId, int pageSize) {
    return new ShowSeenUseCase(postId, pageSize);
  }
}
