/*
 * Wraps a PagesModule with page-id and page-size Providers so Dagger can get the page-files use
 * case through the Factory interface. Each get() reads both Providers, unboxes the size to int,
 * calls the module through the static proxy, and rejects a null result. No value is cached, so
 * each call returns whatever the module builds for the current provider values.
 */
package valrorio.hub.modules.pages.usecase;

import common.base.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valrorio.hub.modules.post.model.Attachment;
import valrorio.hub.modules.post.model.Pages;

import javax.inject.Provider;

public final class PagesModule_ProvideShowPageFilesUseCaseFactory implements Factory<UseCase<Pages<Attachment>>> {
  private final PagesModule module;

  private final Provider<String> pageIdProvider;

  /**
   * This yields a boxed Integer, which is unboxed before it reaches the module.
   */
  private final Provider<Integer> pageSizeProvider;

  public PagesModule_ProvideShowPageFilesUseCaseFactory(PagesModule module,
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
    // Example: Providers returning "p1" and 25 lead to module.provideShowPageFilesUseCase("p1",
    // 25). If the size provider returns null, unboxing throws a NullPointerException before the
    // module is called.
    return proxyProvideShowPageFilesUseCase(module, pageIdProvider.get(), pageSizeProvider.get());
  }

  public static PagesModule_ProvideShowPageFilesUseCaseFactory create(PagesModule module,
      Provider<String> pageIdProvider,
      Provider<Integer> pageSizeProvider) {
    return new PagesModule_ProvideShowPageFilesUseCaseFactory(module, pageIdProvider, pageSizeProvider);
  }

  /**
   * Taking an int rather than an Integer means a caller of this static method cannot pass a null
   * size. A null pageId is not checked.
   */
  public static UseCase<Pages<Attachment>> proxyProvideShowPageFilesUseCase(PagesModule instance,
      String pageId, int pageSize) {
    return Preconditions.checkNotNull(instance.provideShowPageFilesUseCase(pageId, pageSize), "Cannot return null from a non-@Nullable @Provides method");
  }
}
