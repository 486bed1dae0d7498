/*
 * Fills three use-case fields on a NotificationsPresenter: one that shows notifications, one that
 * marks them as seen and one that marks one as read. injectMembers pulls one value from each
 * provider, in that order, and writes it straight into the presenter's matching field. The static
 * inject methods perform the same single assignment. A component can call them directly with
 * values it builds itself, with no providers involved. Because the fields are assigned directly
 * from this class, they cannot be private in NotificationsPresenter.
 */
package valrorio.hub.modules.notifications.presenter;

import dagger.MembersInjector;

import valrorio.hub.modules.notifications.usecase.MarkNotificationAsReadUseCase;
import valrorio.hub.modules.notifications.usecase.MarkNotificationsAsSeenUseCase;
import valrorio.hub.modules.notifications.usecase.ShowNotificationsUseCase;

import javax.inject.Provider;

public final class NotificationsPresenter_MembersInjector implements MembersInjector<NotificationsPresenter> {
  private final Provider<ShowNotificationsUseCase> showNotificationsUseCaseProvider;

  private final Provider<MarkNotificationsAsSeenUseCase> markNotificationsAsSeenUseCaseProvider;

  private final Provider<MarkNotificationAsReadUseCase> markNotificationAsReadUseCaseProvider;

  public NotificationsPresenter_MembersInjector(Provider<ShowNotificationsUseCase> showNotificationsUseCaseProvider, Provider<MarkNotificationsAsSeenUseCase> markNotificationsAsSeenUseCaseProvider, Provider<MarkNotificationAsReadUseCase> markNotificationAsReadUseCaseProvider) {
    this.showNotificationsUseCaseProvider = showNotificationsUseCaseProvider;
    this.markNotificationsAsSeenUseCaseProvider = markNotificationsAsSeenUseCaseProvider;
    this.markNotificationAsReadUseCaseProvider = markNotificationAsReadUseCaseProvider;
  }

  public static MembersInjector<NotificationsPresenter> create(Provider<ShowNotificationsUseCase> showNotificationsUseCaseProvider, Provider<MarkNotificationsAsSeenUseCase> markNotificationsAsSeenUseCaseProvider, Provider<MarkNotificationAsReadUseCase> markNotificationAsReadUseCaseProvider) {
    return new NotificationsPresenter_MembersInjector(showNotificationsUseCaseProvider, markNotificationsAsSeenUseCaseProvider, markNotificationAsReadUseCaseProvider);
  }

  @Override
  public void injectMembers(NotificationsPresenter instance) {
    // get() is called on each provider once per injection. If a provider creates new objects,
    // every injected presenter receives its own use cases.
    injectShowNotificationsUseCase(instance, showNotificationsUseCaseProvider.get());
    injectMarkNotificationsAsSeenUseCase(instance, markNotificationsAsSeenUseCaseProvider.get());
    injectMarkNotificationAsReadUseCase(instance, markNotificationAsReadUseCaseProvider.get());
  }

  /**
   * Replaces whatever the field held before. A null argument is stored as null, with no check.
   */
  public static void injectShowNotificationsUseCase(NotificationsPresenter instance, ShowNotificationsUseCase showNotificationsUseCase) {
    instance.showNotificationsUseCase = showNotificationsUseCase;
  }

  public static void injectMarkNotificationsAsSeenUseCase(NotificationsPresenter instance, MarkNotificationsAsSeenUseCase markNotificationsAsSeenUseCase) {
    instance.markNotificationsAsSeenUseCase = markNotificationsAsSeenUseCase;
  }

  public static void injectMarkNotificationAsReadUseCase(NotificationsPresenter instance, MarkNotificationAsReadUseCase markNotificationAsReadUseCase) {
    instance.markNotificationAsReadUseCase = markNotificationAsReadUseCase;
  }
}
