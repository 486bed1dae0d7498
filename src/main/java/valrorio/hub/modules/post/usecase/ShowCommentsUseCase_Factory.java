/*
 * Builds ShowCommentsUseCase instances from a post id and a page size, both read from their
 * providers on every get, so each call yields a new object built from the providers' current
 * values.
 */
package valrorio.hub.modules.post.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowCommentsUseCase_Factory implements Factory<ShowCommentsUseCase> {
  private final Provider<String> postIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public ShowCommentsUseCase_Factory(Provider<String> postIdProvider,
      Provider<Integer> pageSizeProvider) {
    this.postIdProvider = postIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public ShowCommentsUseCase get() {
    return provideInstance(postIdProvider, pageSizeProvider);
  }

  public static ShowCommentsUseCase provideInstance(Provider<String> postIdProvider,
      Provider<Integer> pageSizeProvider) {
    // The page size goes from Integer to the int constructor argument by unboxing, so a provider
    // returning null causes a NullPointerException before the use case exists.
    return new ShowCommentsUseCase(postIdProvider.get(), pageSizeProvider.get());
  }

  public static ShowCommentsUseCase_Factory create(Provider<String> postIdProvider,
      Provider<Integer> pageSizeProvider) {
    return new ShowCommentsUseCase_Factory(postIdProvider, pageSizeProvider);
  }

  public static ShowCommentsUseCase newShowCommentsUseCase(String postId, int pageSize) {
    return new ShowCommentsUseCase(postId, pageSize);
  }
}
