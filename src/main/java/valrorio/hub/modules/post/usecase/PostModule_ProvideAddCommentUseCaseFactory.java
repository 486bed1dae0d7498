/*
 * Exposes PostModule's add comment method to Dagger as a factory of UseCase<Comment>. get passes
 * through provideInstance to the proxy method, and the module is called again on every get, so
 * nothing is cached here.
 */
package valrorio.hub.modules.post.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.post.model.Comment;

public final class PostModule_ProvideAddCommentUseCaseFactory implements Factory<UseCase<Comment>> {
  private final PostModule module;

  public PostModule_ProvideAddCommentUseCaseFactory(PostModule module) {
    this.module = module;
  }

  @Override
  public UseCase<Comment> get() {
    return provideInstance(module);
  }

  public static UseCase<Comment> provideInstance(PostModule module) {
    return proxyProvideAddCommentUseCase(module);
  }

  public static PostModule_ProvideAddCommentUseCaseFactory create(PostModule module) {
    return new PostModule_ProvideAddCommentUseCaseFactory(module);
  }

  /**
   * If provideAddCommentUseCase returns null, checkNotNull throws NullPointerException with this
   * message, because the module method is not marked nullable.
   */
  public static UseCase<Comment> proxyProvideAddCommentUseCase(PostModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAddCommentUseCase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
