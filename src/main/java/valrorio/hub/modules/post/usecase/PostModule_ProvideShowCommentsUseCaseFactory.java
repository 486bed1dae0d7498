/*
 * Supplies UseCase<Pages<Comment>> to Dagger by calling PostModule's show comments method with a
 * post id and a page size, each read from its own provider on every get. The providers are read in
 * provideInstance and not in create, so the factory can be built before the providers have values
 * to return.
 */
package valrorio.hub.modules.post.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.post.model.Comment;
import valrorio.hub.modules.post.model.Pages;

import javax.inject.Provider;

public final class PostModule_ProvideShowCommentsUseCaseFactory implements Factory<UseCase<Pages<Comment>>> {
  private final PostModule module;

  private final Provider<String> postIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public PostModule_ProvideShowCommentsUseCaseFactory(PostModule module,
      Provider<String> postIdProvider, Provider<Integer> pageSizeProvider) {
    this.module = module;
    this.postIdProvider = postIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public UseCase<Pages<Comment>> get() {
    return provideInstance(module, postIdProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Comment>> provideInstance(PostModule module,
      Provider<String> postIdProvider, Provider<Integer> pageSizeProvider) {
    // intValue unboxes the provided Integer to match the module's int parameter, so a null page
    // size throws NullPointerException here, before the module is called. The post id is read
    // first, so its provider runs even when the page size provider then fails.
    return proxyProvideShowCommentsUseCase(module, postIdProvider.get(), pageSizeProvider.get().intValue());
  }

  public static PostModule_ProvideShowCommentsUseCaseFactory create(PostModule module,
      Provider<String> postIdProvider, Provider<Integer> pageSizeProvider) {
    return new PostModule_ProvideShowCommentsUseCaseFactory(module, postIdProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Comment>> proxyProvideShowCommentsUseCase(PostModule instance,
      String postId, int pageSize) {
    // A null from provideShowCommentsUseCase is rejected with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideShowCommentsUseCase(postId, pageSize),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
