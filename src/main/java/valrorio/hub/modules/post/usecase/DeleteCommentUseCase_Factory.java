/*
 * Supplies argument-free DeleteCommentUseCase objects. create hands out one shared factory
 * INSTANCE, while get and provideInstance build a new use case on each call.
 */
package valrorio.hub.modules.post.usecase;

import dagger.internal.Factory;

public final class DeleteCommentUseCase_Factory implements Factory<DeleteCommentUseCase> {
  private static final DeleteCommentUseCase_Factory INSTANCE = new DeleteCommentUseCase_Factory();

  @Override
  public DeleteCommentUseCase get() {
    return provideInstance();
  }

  public static DeleteCommentUseCase provideInstance() {
    return new DeleteCommentUseCase();
  }

  public static DeleteCommentUseCase_Factory create() {
    return INSTANCE;
  }

  public static DeleteCommentUseCase newDeleteCommentUseCase() {
    return new DeleteCommentUseCase();
  }
}
