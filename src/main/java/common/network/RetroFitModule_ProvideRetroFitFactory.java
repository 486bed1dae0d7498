/*
 * Exposes RetroFitModule.provideRetroFit as a Factory. get goes through provideInstance to
 * proxyProvideRetroFit, which calls the module and refuses a null result. No result is kept, so
 * every get calls the module again.
 */
package common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetroFitModule_ProvideRetroFitFactory implements Factory<Retrofit> {
  private final RetroFitModule module;

  public RetroFitModule_ProvideRetroFitFactory(RetroFitModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static Retrofit provideInstance(RetroFitModule module) {
    return proxyProvideRetroFit(module);
  }

  public static RetroFitModule_ProvideRetroFitFactory create(RetroFitModule module) {
    return new RetroFitModule_ProvideRetroFitFactory(module);
  }

  public static Retrofit proxyProvideRetroFit(RetroFitModule instance) {
    // A null Retrofit throws NullPointerException with this message instead of being passed on to
    // a store.
    return Preconditions.checkNotNull(instance.provideRetroFit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
