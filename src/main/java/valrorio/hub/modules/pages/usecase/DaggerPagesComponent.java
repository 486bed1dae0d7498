/*
 * Builds the pages dependency container. A Builder collects a page id, a leader id, a page type
 * and a page size, and build() copies them into the component once. Each initDagger overload then
 * writes a newly constructed use case into the matching presenter. Use cases are never cached, so
 * every injection creates a fresh one from the stored values. Two size setters exist:
 * pageSize(int) only satisfies the check in build(), while pagesPageSize(int) supplies the value
 * that ShowPagesUseCase receives.
 */
package valrorio.hub.modules.pages.usecase;

import dagger.internal.Preconditions;

import valrorio.hub.modules.pages.model.PageType;
import valrorio.hub.modules.pages.presenter.CategorizedPagesPresenter;
import valrorio.hub.modules.pages.presenter.CategorizedPagesPresenter_MembersInjector;
import valrorio.hub.modules.pages.presenter.ImagesTabPresenter;
import valrorio.hub.modules.pages.presenter.PageAttachmentsPresenter;
import valrorio.hub.modules.pages.presenter.PageDetailsPresenter;
import valrorio.hub.modules.pages.presenter.PageDetailsPresenter_MembersInjector;
import valrorio.hub.modules.pages.presenter.PageSummaryPresenter;
import valrorio.hub.modules.pages.presenter.PageSummaryPresenter_MembersInjector;
import valrorio.hub.modules.pages.presenter.PagesPresenter;
import valrorio.hub.modules.pages.presenter.PagesPresenter_MembersInjector;

public final class DaggerPagesComponent implements PagesComponent {
  /**
   * Like the fields below, this is copied once in initialize and stays null if the matching
   * builder setter was never called.
   */
  private PageType pageType;

  private String pagesPageId;

  private String pagesLeaderId;

  /**
   * This is a boxed Integer, so it can be null when pagesPageSize(int) was skipped.
   */
  private Integer pagesPageSize;

  /**
   * The constructor is private, so an instance only comes from builder().build().
   */
  private DaggerPagesComponent(Builder builder) {

    initialize(builder);
  }

  public static PagesComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new instance on each call from the page id held since construction. A null id is
   * passed on unchanged.
   */
  private ShowPageSummaryUseCase getShowPageSummaryUseCase() {
    return new ShowPageSummaryUseCase(pagesPageId);
  }

  /**
   * Builds a new instance per call from the stored leader id. No null check happens here.
   */
  private ShowPageDetailsUseCase getShowPageDetailsUseCase() {
    return new ShowPageDetailsUseCase(pagesLeaderId);
  }

  /**
   * Hands over pageType and the boxed pagesPageSize exactly as the builder stored them.
   */
  private ShowPagesUseCase getShowPagesUseCase() {
    return new ShowPagesUseCase(pageType, pagesPageSize);
  }

  /**
   * Copies the fields one to one. The builder's pageSize field is not copied, because it is only
   * read by the check in build().
   */
  private void initialize(final Builder builder) {
    this.pagesPageId = builder.pagesPageId;
    this.pagesLeaderId = builder.pagesLeaderId;
    this.pageType = builder.pageType;
    this.pagesPageSize = builder.pagesPageSize;
  }

  @Override
  public void initDagger(PagesPresenter presenter) {
    injectPagesPresenter(presenter);
  }

  @Override
  public void initDagger(CategorizedPagesPresenter presenter) {
    injectCategorizedPagesPresenter(presenter);
  }

  @Override
  public void initDagger(PageSummaryPresenter presenter) {
    injectPageSummaryPresenter(presenter);
  }

  @Override
  public void initDagger(PageDetailsPresenter presenter) {
    injectPageDetailsPresenter(presenter);
  }

  @Override
  public void initDagger(ImagesTabPresenter presenter) {

  }

  @Override
  public void initDagger(PageAttachmentsPresenter pageAttachmentsPresenter) {

  }

  /**
   * Returns the same presenter it was given, after setting its use case through the injector's
   * static method rather than through a Provider.
   */
  private PagesPresenter injectPagesPresenter(PagesPresenter instance) {
    PagesPresenter_MembersInjector.injectShowPagesUseCase(instance, getShowPagesUseCase());
    return instance;
  }

  private CategorizedPagesPresenter injectCategorizedPagesPresenter(CategorizedPagesPresenter instance) {
    // ShowCategorizedPagesUseCase takes no constructor arguments, so this path needs none of the
    // component's stored values.
    CategorizedPagesPresenter_MembersInjector.injectShowCategorizedPagesUseCase(instance, new ShowCategorizedPagesUseCase());
    return instance;
  }

  private PageSummaryPresenter injectPageSummaryPresenter(PageSummaryPresenter instance) {
    PageSummaryPresenter_MembersInjector.injectShowPageSummaryUseCase(instance, getShowPageSummaryUseCase());
    return instance;
  }

  private PageDetailsPresenter injectPageDetailsPresenter(PageDetailsPresenter instance) {
    PageDetailsPresenter_MembersInjector.injectShowPageDetailsUseCase(instance, getShowPageDetailsUseCase());
    return instance;
  }

  /**
   * Callers reach this class only as a PagesComponent.Builder through builder(). Every setter
   * returns this so calls can be chained, and a repeated call overwrites the earlier value.
   */
  private static final class Builder implements PagesComponent.Builder {
    private String pagesPageId;

    private String pagesLeaderId;

    /**
     * This is set only by pageSize(int) and read only by build().
     */
    private Integer pageSize;

    private Integer pagesPageSize;

    private PageType pageType;

    private Builder() {
    }

    @Override
    public PagesComponent build() {
      // Example: builder().pagesPageSize(20).build() throws here, because only pageSize(int) sets
      // this field. The message reads "java.lang.Integer must be set" and does not name the
      // setter.
      if (pageSize == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      return new DaggerPagesComponent(this);
    }

    @Override
    public Builder pageSize(int pageSize) {
      // The int is boxed before the check and boxing never yields null, so the check passes for
      // any value, including 0 or a negative number.
      this.pageSize = Preconditions.checkNotNull(pageSize);
      return this;
    }

    @Override
    public Builder pagesPageId(String pagesPageId) {
      this.pagesPageId = pagesPageId;
      return this;
    }

    @Override
    public Builder pagesLeaderId(String pagesLeaderId) {
      this.pagesLeaderId = pagesLeaderId;
      return this;
    }

    /**
     * Sets only pagesPageSize, so build() still requires a separate pageSize(int) call.
     */
    @Override
    public Builder pagesPageSize(int pageSize) {
      this.pagesPageSize = pageSize;
      return this;
    }

    @Override
    public Builder pageType(PageType pageType) {
      this.pageType = pageType;
      return this;
    }
  }
}
