/*
 * Connects PostModule's mark as seen method to Dagger and supplies a UseCase<Boolean> built from a
 * post id provider. Each get reads the id and then calls the module with it through the proxy
 * method. create only stores the module and the provider.
 */
package valrorio.hub.modules.post.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideMarkAsSeenUseCaseFactory implements Factory<UseCase<Boolean>> {
  private final PostModule module;

  private final Provider<String> postIdProvider;

  public PostModule_ProvideMarkAsSeenUseCaseFactory(PostModule module,
      Provider<String> postIdProvider) {
    this.module = module;
    this.postIdProvider = postIdProvider;
  }

  @Override
  public UseCase<Boolean> get() {
    return provideInstance(module, postIdProvider);
  }

  public static UseCase<Boolean> provideInstance(PostModule module,
      Provider<String> postIdProvider) {
    // The id is read before the module is called, so a provider that throws stops the call before
    // the module runs.
    return proxyProvideMarkAsSeenUseCase(module, postIdProvider.get());
  }

  public static PostModule_ProvideMarkAsSeenUseCaseFactory create(PostModule module,
      Provider<String> postIdProvider) {
    return new PostModule_ProvideMarkAsSeenUseCaseFactory(module, postIdProvider);
  }

  public static UseCase<Boolean> proxyProvideMarkAsSeenUseCase(PostModule instance,
      String postId) {
    // A null from provideMarkAsSeenUseCase becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMarkAsSeenUseCase(postId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
