/*
 * Wraps PostModule's show post details method as a Dagger factory of UseCase<Post>. Each time get
 * runs it reads the post id from its provider and passes it to the module through the proxy
 * method.
 */
package valrorio.hub.modules.post.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.post.model.Post;

import javax.inject.Provider;

public final class PostModule_ProvideShowPostDetailsUseCaseFactory implements Factory<UseCase<Post>> {
  private final PostModule module;

  private final Provider<String> postIdProvider;

  public PostModule_ProvideShowPostDetailsUseCaseFactory(PostModule module,
      Provider<String> postIdProvider) {
    this.module = module;
    this.postIdProvider = postIdProvider;
  }

  @Override
  public UseCase<Post> get() {
    return provideInstance(module, postIdProvider);
  }

  public static UseCase<Post> provideInstance(PostModule module,
      Provider<String> postIdProvider) {
    // provideInstance is static, so a caller that holds a module and a provider can build a use
    // case without creating a factory object.
    return proxyProvideShowPostDetailsUseCase(module, postIdProvider.get());
  }

  public static PostModule_ProvideShowPostDetailsUseCaseFactory create(PostModule module,
      Provider<String> postIdProvider) {
    return new PostModule_ProvideShowPostDetailsUseCaseFactory(module, postIdProvider);
  }

  public static UseCase<Post> proxyProvideShowPostDetailsUseCase(PostModule instance,
      String postId) {
    // A null from provideShowPostDetailsUseCase becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideShowPostDetailsUseCase(postId),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
