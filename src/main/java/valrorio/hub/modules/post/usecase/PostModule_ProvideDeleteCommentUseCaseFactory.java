/*
 * Adapts PostModule's delete comment method into a Dagger factory typed UseCase<Boolean>. get,
 * provideInstance and the proxy method are called in that order, and the module is invoked on each
 * get.
 */
package valrorio.hub.modules.post.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostModule_ProvideDeleteCommentUseCaseFactory implements Factory<UseCase<Boolean>> {
  private final PostModule module;

  public PostModule_ProvideDeleteCommentUseCaseFactory(PostModule module) {
    this.module = module;
  }

  @Override
  public UseCase<Boolean> get() {
    return provideInstance(module);
  }

  public static UseCase<Boolean> provideInstance(PostModule module) {
    return proxyProvideDeleteCommentUseCase(module);
  }

  public static PostModule_ProvideDeleteCommentUseCaseFactory create(PostModule module) {
    return new PostModule_ProvideDeleteCommentUseCaseFactory(module);
  }

  /**
   * A null from the module is not returned; it becomes a NullPointerException carrying this
   * message.
   */
  public static UseCase<Boolean> proxyProvideDeleteCommentUseCase(PostModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDeleteCommentUseCase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
