/*
 * Supplies a UseCase that yields pages of Author values by calling
 * PostModule.provideShowReactionsUseCase with a post id and a page size. The constructor and
 * create only store the module and the two providers. Nothing is built until get runs; get then
 * reads both providers afresh and passes the values through provideInstance to the proxy, which
 * rejects a null result.
 */
package valrorio.hub.modules.post.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.post.model.Author;
import valrorio.hub.modules.post.model.Pages;

import javax.inject.Provider;

public final class PostModule_ProvideShowReactionsUseCaseFactory implements Factory<UseCase<Pages<Author>>> {
  private final PostModule module;

  private final Provider<String> postIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public PostModule_ProvideShowReactionsUseCaseFactory(PostModule module,
      Provider<String> postIdProvider, Provider<Integer> pageSizeProvider) {
    this.module = module;
    this.postIdProvider = postIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public UseCase<Pages<Author>> get() {
    return provideInstance(module, postIdProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Author>> provideInstance(PostModule module,
      Provider<String> postIdProvider, Provider<Integer> pageSizeProvider) {
    // pageSizeProvider.get() returns an Integer that is unboxed into the int parameter, so a null
    // page size throws NullPointerException here.
    return proxyProvideShowReactionsUseCase(module, postIdProvider.get(), pageSizeProvider.get());
  }

  public static PostModule_ProvideShowReactionsUseCaseFactory create(PostModule module,
      Provider<String> postIdProvider, Provider<Integer> pageSizeProvider) {
    return new PostModule_ProvideShowReactionsUseCaseFactory(module, postIdProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Author>> proxyProvideShowReactionsUseCase(PostModule instance,
      String postId, int pageSize) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // get never hands back null.
    return Preconditions.checkNotNull(instance.provideShowReactionsUseCase(postId, pageSize), "Cannot return null from a non-@Nullable @Provides method");
  }
}
