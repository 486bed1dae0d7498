/*
 * Wraps a PagesModule so Dagger can get its categorized-pages use case through the Factory
 * interface. get() forwards to provideInstance, which forwards to the proxy, and the proxy calls
 * the module and rejects a null result. create() returns a new factory each time, and each get()
 * asks the module again, so nothing is cached.
 */
package valrorio.hub.modules.pages.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.pages.model.CategorizedPages;

public final class PagesModule_ProvideShowCategorizedPagesUseCaseFactory implements Factory<UseCase<CategorizedPages>> {
  private final PagesModule module;

  public PagesModule_ProvideShowCategorizedPagesUseCaseFactory(PagesModule module) {
    this.module = module;
  }

  @Override
  public UseCase<CategorizedPages> get() {
    return provideInstance(module);
  }

  public static UseCase<CategorizedPages> provideInstance(PagesModule module) {
    return proxyProvideShowCategorizedPagesUseCase(module);
  }

  public static PagesModule_ProvideShowCategorizedPagesUseCaseFactory create(PagesModule module) {
    return new PagesModule_ProvideShowCategorizedPagesUseCaseFactory(module);
  }

  public static UseCase<CategorizedPages> proxyProvideShowCategorizedPagesUseCase(PagesModule instance) {
    // If the module returns null, Preconditions throws a NullPointerException with this message,
    // so a null never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideShowCategorizedPagesUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
