/*
 * Supplies AddCommentUseCase objects, which need no inputs, through one shared factory instance.
 */
package valrorio.hub.modules.post.usecase;

import dagger.internal.Factory;

public final class AddCommentUseCase_Factory implements Factory<AddCommentUseCase> {
  private static final AddCommentUseCase_Factory INSTANCE = new AddCommentUseCase_Factory();

  @Override
  public AddCommentUseCase get() {
    return provideInstance();
  }

  public static AddCommentUseCase provideInstance() {
    return new AddCommentUseCase();
  }

  public static AddCommentUseCase_Factory create() {
    // create always returns the same stateless INSTANCE, yet each get on it still builds a new use
    // case.
    return INSTANCE;
  }

  public static AddCommentUseCase newAddCommentUseCase() {
    return new AddCommentUseCase();
  }
}
