/*
 * Builds the post dependency component. The nested Builder collects a post id and a page size,
 * build checks that both were set, and the component copies them into its own fields. initDagger
 * then fills a PostHandler with new use cases made from those two values, assigned through the
 * static setters of PostHandler_MembersInjector. Nothing is cached, so each initDagger call
 * creates a fresh set of use cases.
 */
package valrorio.hub.modules.post.usecase;

import dagger.internal.Preconditions;

import valrorio.hub.modules.post.presenter.PostHandler;
import valrorio.hub.modules.post.presenter.PostHandler_MembersInjector;

public final class DaggerPostComponent implements PostComponent {
  /**
   * Both fields are written only in initialize and read by the get methods, so they keep the
   * builder's values for the component's whole life.
   */
  private Integer pageSize;

  private String postId;

  private DaggerPostComponent(Builder builder) {
    initialize(builder);
  }

  public static PostComponent.Builder builder() {
    return new Builder();
  }

  private ReactUseCase getReactUseCase() {
    return new ReactUseCase(postId);
  }

  private MarkAsSeenUseCase getMarkAsSeenUseCase() {
    return new MarkAsSeenUseCase(postId);
  }

  private ShowPostDetailsUseCase getShowPostDetailsUseCase() {
    return new ShowPostDetailsUseCase(postId);
  }

  private ShowReactionsUseCase getShowReactionsUseCase() {
    return new ShowReactionsUseCase(postId, pageSize);
  }

  private ShowSeenUseCase getShowSeenUseCase() {
    return new ShowSeenUseCase(postId, pageSize);
  }

  private ShowCommentsUseCase getShowCommentsUseCase() {
    return new ShowCommentsUseCase(
        postId,
        pageSize);
  }

  /**
   * Copies the builder values and keeps no reference to the builder, so later calls on that
   * builder do not change this component.
   */
  private void initialize(final Builder builder) {

    this.postId = builder.postId;
    this.pageSize = builder.pageSize;

  }

  @Override
  public void initDagger(PostHandler postHandler) {
    injectPostHandler(postHandler);
  }

  private PostHandler injectPostHandler(PostHandler instance) {
    PostHandler_MembersInjector.injectReactUseCase(instance, getReactUseCase());
    PostHandler_MembersInjector.injectMarkAsSeenUseCase(instance, getMarkAsSeenUseCase());
    PostHandler_MembersInjector.injectShowPostDetailsUseCase(instance, getShowPostDetailsUseCase());
    PostHandler_MembersInjector.injectShowReactionsUseCase(instance, getShowReactionsUseCase());
    PostHandler_MembersInjector.injectShowSeenUseCase(instance, getShowSeenUseCase());
    PostHandler_MembersInjector.injectShowCommentsUseCase(instance, getShowCommentsUseCase());
    // The add and delete comment use cases take no arguments and are constructed inline.
    PostHandler_MembersInjector.injectAddCommentUseCase(instance, new AddCommentUseCase());
    PostHandler_MembersInjector.injectDeleteCommentUseCase(instance, new DeleteCommentUseCase());
    return instance;
  }

  private static final class Builder implements PostComponent.Builder {
    private Integer pageSize;

    private String postId;

    @Override
    public PostComponent build() {
      // Both values are required. For example, a builder with postId set but no pageSize call
      // fails the second check with the message java.lang.Integer must be set.
      if (postId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (pageSize == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostComponent(this);
    }

    @Override
    public Builder postId(String postId) {
      this.postId = Preconditions.checkNotNull(postId);
      return this;
    }

    @Override
    public Builder pageSize(int pageSize) {
      // The int is autoboxed before checkNotNull, so this check cannot fail; the null test in
      // build is what catches a pageSize that was never set.
      this.pageSize = Preconditions.checkNotNull(pageSize);
      return this;
    }
  }
}
