/*
 * Creates an OrganizationComponent through a private builder that insists on a non-null user id:
 * userId rejects null immediately, and build refuses to run until it has been set.
 */
package valrorio.hub.modules.profile.use_case;

import dagger.internal.Preconditions;

import valrorio.hub.modules.profile.presenter.OrganizationPresenter;

public final class DaggerOrganizationComponent implements OrganizationComponent {
  private DaggerOrganizationComponent(DaggerOrganizationComponent.Builder builder) {
  }

  public static OrganizationComponent.Builder builder() {
    return new DaggerOrganizationComponent.Builder();
  }

  @Override
  public void initDagger(OrganizationPresenter presenter) {
  }

  private static final class Builder implements OrganizationComponent.Builder {
    private String userId;

    @Override
    public OrganizationComponent build() {
      if (userId == null) {
        // The message is the canonical name of String followed by "must be set", that is
        // "java.lang.String must be set".
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrganizationComponent(this);
    }

    @Override
    public DaggerOrganizationComponent.Builder userId(String userId) {
      // checkNotNull throws NullPointerException on a null id, so build's null check only catches
      // a builder whose userId was never called.
      this.userId = Preconditions.checkNotNull(userId);
      return this;
    }
  }
}
