/*
 * Fills the eight use case fields of a PostHandler by assigning them directly, taking one instance
 * from each stored provider. injectMembers reads each provider once, in a fixed order from react
 * through delete comment, and hands each value to a matching static inject method.
 * DaggerPostComponent also calls those static methods on their own and skips the providers
 * entirely. Because the assignment goes straight to the fields, the PostHandler fields they set
 * have to stay non-private and reachable from this package.
 */
package valrorio.hub.modules.post.presenter;

import dagger.MembersInjector;

import valrorio.hub.modules.post.usecase.AddCommentUseCase;
import valrorio.hub.modules.post.usecase.DeleteCommentUseCase;
import valrorio.hub.modules.post.usecase.MarkAsSeenUseCase;
import valrorio.hub.modules.post.usecase.ReactUseCase;
import valrorio.hub.modules.post.usecase.ShowCommentsUseCase;
import valrorio.hub.modules.post.usecase.ShowPostDetailsUseCase;
import valrorio.hub.modules.post.usecase.ShowReactionsUseCase;
import valrorio.hub.modules.post.usecase.ShowSeenUseCase;

import javax.inject.Provider;

public final class PostHandler_MembersInjector implements MembersInjector<PostHandler> {
  /**
   * There is one provider per PostHandler field. Each is read only inside injectMembers and never
   * in the constructor or in create.
   */
  private final Provider<ReactUseCase> reactUseCaseProvider;

  private final Provider<MarkAsSeenUseCase> markAsSeenUseCaseProvider;

  private final Provider<ShowPostDetailsUseCase> showPostDetailsUseCaseProvider;

  private final Provider<ShowReactionsUseCase> showReactionsUseCaseProvider;

  private final Provider<ShowSeenUseCase> showSeenUseCaseProvider;

  private final Provider<ShowCommentsUseCase> showCommentsUseCaseProvider;

  private final Provider<AddCommentUseCase> addCommentUseCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  /**
   * Stores the providers without calling them, so building an injector creates no use case yet.
   */
  public PostHandler_MembersInjector(Provider<ReactUseCase> reactUseCaseProvider,
      Provider<MarkAsSeenUseCase> markAsSeenUseCaseProvider,
      Provider<ShowPostDetailsUseCase> showPostDetailsUseCaseProvider,
      Provider<ShowReactionsUseCase> showReactionsUseCaseProvider,
      Provider<ShowSeenUseCase> showSeenUseCaseProvider,
      Provider<ShowCommentsUseCase> showCommentsUseCaseProvider,
      Provider<AddCommentUseCase> addCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    this.reactUseCaseProvider = reactUseCaseProvider;
    this.markAsSeenUseCaseProvider = markAsSeenUseCaseProvider;
    this.showPostDetailsUseCaseProvider = showPostDetailsUseCaseProvider;
    this.showReactionsUseCaseProvider = showReactionsUseCaseProvider;
    this.showSeenUseCaseProvider = showSeenUseCaseProvider;
    this.showCommentsUseCaseProvider = showCommentsUseCaseProvider;
    this.addCommentUseCaseProvider = addCommentUseCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
  }

  /**
   * Each call returns a new injector holding the given providers. Unlike the argument-free use
   * case factories, no shared instance is kept.
   */
  public static MembersInjector<PostHandler> create(
      Provider<ReactUseCase> reactUseCaseProvider,
      Provider<MarkAsSeenUseCase> markAsSeenUseCaseProvider,
      Provider<ShowPostDetailsUseCase> showPostDetailsUseCaseProvider,
      Provider<ShowReactionsUseCase> showReactionsUseCaseProvider,
      Provider<ShowSeenUseCase> showSeenUseCaseProvider,
      Provider<ShowCommentsUseCase> showCommentsUseCaseProvider,
      Provider<AddCommentUseCase> addCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    return new PostHandler_MembersInjector(reactUseCaseProvider, markAsSeenUseCaseProvider, showPostDetailsUseCaseProvider, showReactionsUseCaseProvider, showSeenUseCaseProvider, showCommentsUseCaseProvider, addCommentUseCaseProvider, deleteCommentUseCaseProvider);
  }

  @Override
  public void injectMembers(PostHandler instance) {
    // The providers are called here, once per field and in this order, so a provider that throws
    // leaves the fields after it unset. Calling injectMembers twice on the same handler overwrites
    // every field with whatever the providers return the second time.
    injectReactUseCase(instance, reactUseCaseProvider.get());
    injectMarkAsSeenUseCase(instance, markAsSeenUseCaseProvider.get());
    injectShowPostDetailsUseCase(instance, showPostDetailsUseCaseProvider.get());
    injectShowReactionsUseCase(instance, showReactionsUseCaseProvider.get());
    injectShowSeenUseCase(instance, showSeenUseCaseProvider.get());
    injectShowCommentsUseCase(instance, showCommentsUseCaseProvider.get());
    injectAddCommentUseCase(instance, addCommentUseCaseProvider.get());
    injectDeleteCommentUseCase(instance, deleteCommentUseCaseProvider.get());
  }

  /**
   * These static setters assign without any null check, so passing null leaves that dependency
   * empty on the handler. They are public so a component can inject values it built itself, as
   * DaggerPostComponent does.
   */
  public static void injectReactUseCase(PostHandler instance, ReactUseCase reactUseCase) {
    instance.reactUseCase = reactUseCase;
  }

  public static void injectMarkAsSeenUseCase(PostHandler instance,
      MarkAsSeenUseCase markAsSeenUseCase) {
    instance.markAsSeenUseCase = markAsSeenUseCase;
  }

  public static void injectShowPostDetailsUseCase(PostHandler instance,
      ShowPostDetailsUseCase showPostDetailsUseCase) {
    instance.showPostDetailsUseCase = showPostDetailsUseCase;
  }

  public static void injectShowReactionsUseCase(PostHandler instance,
      ShowReactionsUseCase showReactionsUseCase) {
    instance.showReactionsUseCase = showReactionsUseCase;
  }

  public static void injectShowSeenUseCase(PostHandler instance,
      ShowSeenUseCase showSeenUseCase) {
    instance.showSeenUseCase = showSeenUseCase;
  }

  public static void injectShowCommentsUseCase(PostHandler instance,
      ShowCommentsUseCase showCommentsUseCase) {
    instance.showCommentsUseCase = showCommentsUseCase;
  }

  /**
   * DaggerPostComponent passes the add and delete comment setters use cases it constructs with no
   * arguments, while the other six setters receive use cases built from the post id, plus the page
   * size for the list ones.
   */
  public static void injectAddCommentUseCase(PostHandler instance,
      AddCommentUseCase addCommentUseCase) {
    instance.addCommentUseCase = addCommentUseCase;
  }

  public static void injectDeleteCommentUseCase(PostHandler instance,
      DeleteCommentUseCase deleteCommentUseCase) {
    instance.deleteCommentUseCase = deleteCommentUseCase;
  }
}
