/*
 * Builds a component that holds a user id, a page id and a page size, and uses them to fill in a
 * FeedPresenter's feed use case. Callers get a Builder from builder(), set the values and call
 * build(), which copies them into the component through initialize. initDagger then gives the
 * presenter a new ShowFeedUseCase made from those copied values. Only pageSize is required at
 * build time, so userId and pageId may stay null and are passed along unchanged.
 */
package valrorio.hub.modules.feed.usecase;

import dagger.internal.Preconditions;

import valrorio.hub.modules.feed.presenter.FeedPresenter;
import valrorio.hub.modules.feed.presenter.FeedPresenter_MembersInjector;

public final class DaggerFeedComponent implements FeedComponent {
  private String pageId;

  private String userId;

  private Integer pageSize;

  private DaggerFeedComponent(Builder builder) {
    initialize(builder);
  }

  public static FeedComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new use case on every call, so each presenter passed to initDagger gets its own
   * instance.
   */
  private ShowFeedUseCase getShowFeedUseCase() {
    return new ShowFeedUseCase(userId, pageId, pageSize);
  }

  private void initialize(final Builder builder) {

    this.userId = builder.userId;

    this.pageId = builder.pageId;

    this.pageSize = builder.pageSize;

  }

  @Override
  public void initDagger(FeedPresenter presenter) {
    injectFeedPresenter(presenter);
  }

  private FeedPresenter injectFeedPresenter(FeedPresenter instance) {
    FeedPresenter_MembersInjector.injectShowFeedUseCase(instance, getShowFeedUseCase());
    return instance;
  }

  private static final class Builder implements FeedComponent.Builder {
    private String pageId;

    private String userId;

    private Integer pageSize;

    @Override
    public FeedComponent build() {
      if (pageSize == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedComponent(this);
    }

    @Override
    public Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public Builder pageId(String pageId) {
      this.pageId = pageId;
      return this;
    }

    @Override
    public Builder pageSize(int pageSize) {
      // Boxes the int into the Integer field that build() tests against null. Until this setter
      // runs, build() throws IllegalStateException.
      this.pageSize = Preconditions.checkNotNull(pageSize);
      return this;
    }
  }
}
