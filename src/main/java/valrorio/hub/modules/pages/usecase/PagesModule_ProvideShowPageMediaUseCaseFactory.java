/*
 * Wraps a PagesModule with page-id and page-size Providers so Dagger can get the page-media use
 * case through the Factory interface. Each get() reads both Providers, unboxes the size to int,
 * calls provideShowPageMediaUseCase through the static proxy, and rejects a null result. Each call
 * produces whatever the module builds for the current provider values, and nothing is kept between
 * calls.
 */
package valrorio.hub.modules.pages.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.post.model.Attachment;
import valrorio.hub.modules.post.model.Pages;

import javax.inject.Provider;

public final class PagesModule_ProvideShowPageMediaUseCaseFactory implements Factory<UseCase<Pages<Attachment>>> {
  private final PagesModule module;

  private final Provider<String> pageIdProvider;

  /**
   * This Integer is unboxed to int on every get(), so a null from it fails there.
   */
  private final Provider<Integer> pageSizeProvider;

  public PagesModule_ProvideShowPageMediaUseCaseFactory(PagesModule module,
      Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    this.module = module;
    this.pageIdProvider = pageIdProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public UseCase<Pages<Attachment>> get() {
    return provideInstance(module, pageIdProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Attachment>> provideInstance(PagesModule module,
      Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    // Example: a page id of "m7" and a size of 10 become module.provideShowPageMediaUseCase("m7",
    // 10). A null size throws a NullPointerException during unboxing, before the module runs.
    return proxyProvideShowPageMediaUseCase(module, pageIdProvider.get(), pageSizeProvider.get());
  }

  public static PagesModule_ProvideShowPageMediaUseCaseFactory create(PagesModule module,
      Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    return new PagesModule_ProvideShowPageMediaUseCaseFactory(module, pageIdProvider, pageSizeProvider);
  }

  public static UseCase<Pages<Attachment>> proxyProvideShowPageMediaUseCase(PagesModule instance,
      String pageId, int pageSize) {
    // Only the returned use case is checked for null here. The pageId argument may still be null
    // when it reaches the module.
    return Preconditions.checkNotNull(instance.provideShowPageMediaUseCase(pageId, pageSize), "Cannot return null from a non-@Nullable @Provides method");
  }
}
