/*
 * Creates ShowCategorizedPagesUseCase instances for Dagger through the Factory interface. The
 * factory holds no state, so one shared instance serves every create() call.
 */
package valrorio.hub.modules.pages.usecase;

import dagger.internal.Factory;

public final class ShowCategorizedPagesUseCase_Factory implements Factory<ShowCategorizedPagesUseCase> {
  /**
   * This is safe to share because get() reads no fields.
   */
  private static final ShowCategorizedPagesUseCase_Factory INSTANCE = new ShowCategorizedPagesUseCase_Factory();

  @Override
  public ShowCategorizedPagesUseCase get() {
    return provideInstance();
  }

  public static ShowCategorizedPagesUseCase provideInstance() {
    return new ShowCategorizedPagesUseCase();
  }

  public static ShowCategorizedPagesUseCase_Factory create() {
    return INSTANCE;
  }

  /**
   * Gives the same result as provideInstance(). Each call constructs a new use case.
   */
  public static ShowCategorizedPagesUseCase newShowCategorizedPagesUseCase() {
    return new ShowCategorizedPagesUseCase();
  }
}
