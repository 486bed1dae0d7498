/*
 * Factory that gets a feed use case from FeedModule instead of calling a constructor. On each
 * get() it reads the current user id, page id and page size from their providers and passes them
 * to the module's provideShowFeedUseCase. create() wraps the module and providers in a new
 * factory. The static provideInstance and proxy methods let callers follow the same path without
 * an instance. If the module returns null, the result is rejected, so callers never receive null
 * from this factory.
 */
package valrorio.hub.modules.feed.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.post.model.Pages;
import valrorio.hub.modules.post.model.Post;

import javax.inject.Provider;

public final class FeedModule_ProvideShowFeedUseCaseFactory implements Factory<UseCase<Pages<Post>>> {
  private final FeedModule module;

  private final Provider<String> userProvider;

  private final Provider<String> pageIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public FeedModule_ProvideShowFeedUseCaseFactory(FeedModule module, Provider<String> userProvider, Provider<String> pageIdProvider, Provider<Integer> pageSizeProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.pageIdProvider = pageIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public UseCase<Pages<Post>> get() {
    return provideInstance(module, userProvider, pageIdProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Post>> provideInstance(FeedModule module, Provider<String> userProvider, Provider<String> pageIdProvider, Provider<Integer> pageSizeProvider) {
    // The Integer from pageSizeProvider is unboxed into the proxy's int parameter. A null page
    // size therefore throws NullPointerException here, before the module is called.
    return proxyProvideShowFeedUseCase(module, userProvider.get(), pageIdProvider.get(), pageSizeProvider.get());
  }

  public static FeedModule_ProvideShowFeedUseCaseFactory create(FeedModule module, Provider<String> userProvider, Provider<String> pageIdProvider, Provider<Integer> pageSizeProvider) {
    return new FeedModule_ProvideShowFeedUseCaseFactory(module, userProvider, pageIdProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Post>> proxyProvideShowFeedUseCase(FeedModule instance, String userId, String pageId, int pageSize) {
    // Dagger's checkNotNull throws NullPointerException with the given message when the module
    // method returns null. Otherwise it returns the module's result unchanged.
    return Preconditions.checkNotNull(instance.provideShowFeedUseCase(userId, pageId, pageSize), "Cannot return null from a non-@Nullable @Provides method");
  }
}
