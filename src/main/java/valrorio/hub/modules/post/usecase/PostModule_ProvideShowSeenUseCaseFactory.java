/*
 * Supplies a UseCase that yields pages of Author values by calling
 * PostModule.provideShowSeenUseCase with a post id and a page size. The module and providers are
 * kept as given, and each get reads them again before asking the module. get routes through
 * provideInstance to the static proxy, which also serves callers that already hold plain values.
 */
package valrorio.hub.modules.post.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.post.model.Author;
import valrorio.hub.modules.post.model.Pages;

import javax.inject.Provider;

public final class PostModule_ProvideShowSeenUseCaseFactory implements Factory<UseCase<Pages<Author>>> {
  private final PostModule module;

  private final Provider<String> postIdProvider;

  private final Provider<Integer> pageSizeProvider;

  public PostModule_ProvideShowSeenUseCaseFactory(PostModule module,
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
    // The Integer from pageSizeProvider is unboxed to int when passed on, so a null value fails
    // here with NullPointerException.
    return proxyProvideShowSeenUseCase(module, postIdProvider.get(), pageSizeProvider.get());
  }

  public static PostModule_ProvideShowSeenUseCaseFactory create(PostModule module,
      Provider<String> postIdProvider, Provider<Integer> pageSizeProvider) {
    return new PostModule_ProvideShowSeenUseCaseFactory(module, postIdProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Author>> proxyProvideShowSeenUseCase(PostModule instance,
      String postId, int pageSize) {
    // A null use case from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideShowSeenUseCase(postId, pageSize), "Cannot return null from a non-@Nullable @Provides method");
  }
}
