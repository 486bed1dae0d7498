/*
 * Wires a ProfilePresenter with a ShowUserProfileUseCase that is bound to a profile user id. The
 * builder must receive the id before build; the constructor copies it into profileUserId through
 * initialize. Each initDagger call then builds a new use case from that id and assigns it through
 * ProfilePresenter_MembersInjector.
 */
package valrorio.hub.modules.profile.use_case;

import dagger.internal.Preconditions;

import valrorio.hub.modules.profile.presenter.ProfilePresenter;
import valrorio.hub.modules.profile.presenter.ProfilePresenter_MembersInjector;

public final class DaggerProfileComponent implements ProfileComponent {
  private String profileUserId;

  private DaggerProfileComponent(DaggerProfileComponent.Builder builder) {
    initialize(builder);
  }

  public static ProfileComponent.Builder builder() {
    return new DaggerProfileComponent.Builder();
  }

  private ShowUserProfileUseCase getShowUserProfileUseCase() {
    // A new use case is created per call, so every injected presenter gets its own instance
    // sharing the same id.
    return new ShowUserProfileUseCase(profileUserId);
  }

  private void initialize(final DaggerProfileComponent.Builder builder) {
    // Copying the id here leaves the component independent of the builder once it exists.
    this.profileUserId = builder.profileUserId;
  }

  @Override
  public void initDagger(ProfilePresenter presenter) {
    injectProfilePresenter(presenter);
  }

  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    ProfilePresenter_MembersInjector.injectShowUserProfileUseCase(instance, getShowUserProfileUseCase());
    return instance;
  }

  private static final class Builder implements ProfileComponent.Builder {
    private String profileUserId;

    @Override
    public ProfileComponent build() {
      if (profileUserId == null) {
        // Reached when profileUserId was never called; the message reads "java.lang.String must be
        // set".
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    @Override
    public DaggerProfileComponent.Builder profileUserId(String profileUserId) {
      this.profileUserId = Preconditions.checkNotNull(profileUserId);
      return this;
    }
  }
}
