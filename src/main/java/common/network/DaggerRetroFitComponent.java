/*
 * Wires a CloudDataStore to one shared Retrofit. A Builder picks the RetroFitModule, falling back
 * to a new one when none is set. The constructor wraps the module's factory in DoubleCheck, and
 * initDagger writes the Retrofit from that Provider into the store's field.
 */
package common.network;

import common.base.CloudDataStore;
import common.base.CloudDataStore_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerRetroFitComponent implements RetroFitComponent {
  private Provider<Retrofit> provideRetroFitProvider;

  private DaggerRetroFitComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static RetroFitComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first result, so every store passed to this component gets the same
    // Retrofit rather than a fresh provideRetroFit call each time.
    this.provideRetroFitProvider = DoubleCheck.provider(RetroFitModule_ProvideRetroFitFactory.create(builder.retroFitModule));
  }

  @Override
  public void initDagger(CloudDataStore dataStore) {
    injectCloudDataStore(dataStore);
  }

  private CloudDataStore injectCloudDataStore(CloudDataStore instance) {
    CloudDataStore_MembersInjector.injectRetrofit(instance, provideRetroFitProvider.get());
    return instance;
  }

  public static final class Builder {
    private RetroFitModule retroFitModule;

    private Builder() {
    }

    public RetroFitComponent build() {
      // Lets create() and builder().build() work without an explicit module.
      if (retroFitModule == null) {
        this.retroFitModule = new RetroFitModule();
      }
      return new DaggerRetroFitComponent(this);
    }

    public Builder retroFitModule(RetroFitModule retroFitModule) {
      // A null module fails here at once rather than on the first Retrofit request.
      this.retroFitModule = Preconditions.checkNotNull(retroFitModule);
      return this;
    }
  }
}
