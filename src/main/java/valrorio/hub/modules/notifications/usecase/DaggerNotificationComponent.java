/*
 * Holds a page size, a device id and a registration id, and uses them to supply notification use
 * cases to four targets: the notifications presenter, the main presenter, the registration service
 * and the profile fragment. builder() returns a Builder. Its build() throws unless all three
 * values are set, and then initialize copies them into the component. Each initDagger overload
 * routes to a private inject method, which creates new use cases from those values and assigns
 * them through the target's members injector. The page size feeds the notification-list use case,
 * the device id feeds the register use case and the registration id feeds the unregister use case.
 */
package valrorio.hub.modules.notifications.usecase;

import com.valrorio.hub.MainPresenter;
import com.valrorio.hub.MainPresenter_MembersInjector;
import com.valrorio.hub.modules.notifications.services.RegistrationIntentService;
import com.valrorio.hub.modules.notifications.services.RegistrationIntentService_MembersInjector;
import com.valrorio.hub.modules.notifications.usecase.RegisterDeviceForNotificationsUseCase;
import com.valrorio.hub.modules.notifications.usecase.UnregisterDeviceFromNotificationsUseCase;

import dagger.internal.Preconditions;

import valrorio.hub.modules.notifications.presenter.NotificationsPresenter;
import valrorio.hub.modules.notifications.presenter.NotificationsPresenter_MembersInjector;
import valrorio.hub.modules.profile.fragment.ProfileFragment;
import valrorio.hub.modules.profile.fragment.ProfileFragment_MembersInjector;

public final class DaggerNotificationComponent implements NotificationComponent {
  private Integer pageSize;

  private String deviceId;

  private String registrationId;

  private DaggerNotificationComponent(Builder builder) {
    initialize(builder);
  }

  public static NotificationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Makes a fresh instance per call. A NotificationsPresenter and a MainPresenter injected by the
   * same component get separate use cases built with the same page size.
   */
  private ShowNotificationsUseCase getShowNotificationsUseCase() {
    return new ShowNotificationsUseCase(pageSize);
  }

  private RegisterDeviceForNotificationsUseCase getRegisterDeviceForNotificationsUseCase() {
    return new RegisterDeviceForNotificationsUseCase(deviceId);
  }

  private UnregisterDeviceFromNotificationsUseCase getUnregisterDeviceFromNotificationsUseCase() {
    return new UnregisterDeviceFromNotificationsUseCase(registrationId);
  }

  private void initialize(final Builder builder) {

    this.pageSize = builder.pageSize;

    this.deviceId = builder.deviceId;

    this.registrationId = builder.registrationId;

  }

  /**
   * Java picks which overload runs from the declared type of the argument. Each overload injects
   * only the fields of its own target type.
   */
  @Override
  public void initDagger(NotificationsPresenter presenter) {
    injectNotificationsPresenter(presenter);
  }

  @Override
  public void initDagger(MainPresenter mainPresenter) {
    injectMainPresenter(mainPresenter);
  }

  @Override
  public void initDagger(RegistrationIntentService registrationIntentService) {
    injectRegistrationIntentService(registrationIntentService);
  }

  @Override
  public void initDagger(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  private NotificationsPresenter injectNotificationsPresenter(NotificationsPresenter instance) {
    NotificationsPresenter_MembersInjector.injectShowNotificationsUseCase(instance, getShowNotificationsUseCase());
    // The mark-as-seen and mark-as-read use cases take no component values, so they are created
    // with new on each injection.
    NotificationsPresenter_MembersInjector.injectMarkNotificationsAsSeenUseCase(instance, new MarkNotificationsAsSeenUseCase());
    NotificationsPresenter_MembersInjector.injectMarkNotificationAsReadUseCase(instance, new MarkNotificationAsReadUseCase());
    return instance;
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectShowNotificationsUseCase(instance, getShowNotificationsUseCase());
    return instance;
  }

  private RegistrationIntentService injectRegistrationIntentService(RegistrationIntentService instance) {
    RegistrationIntentService_MembersInjector.injectRegisterDeviceForNotificationsUseCase(instance, getRegisterDeviceForNotificationsUseCase());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectUnregisterDeviceFromNotifciationsUseCase(instance, getUnregisterDeviceFromNotificationsUseCase());
    return instance;
  }

  private static final class Builder implements NotificationComponent.Builder {
    private Integer pageSize;

    private String deviceId;

    private String registrationId;

    @Override
    public NotificationComponent build() {
      // The checks run in order: pageSize, then deviceId, then registrationId, and the first
      // missing value throws IllegalStateException. Both String checks produce the same message,
      // which names the type java.lang.String.
      if (pageSize == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      if (deviceId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (registrationId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    @Override
    public Builder pageSize(int pageSize) {
      this.pageSize = Preconditions.checkNotNull(pageSize);
      return this;
    }

    @Override
    public Builder deviceId(String deviceId) {
      // checkNotNull throws NullPointerException at once for a null id. A null therefore fails in
      // this setter rather than later in build().
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public Builder registrationId(String registrationId) {
      this.registrationId = Preconditions.checkNotNull(registrationId);
      return this;
    }
  }
}
