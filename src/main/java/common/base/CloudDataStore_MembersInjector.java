/*
 * Supplies a CloudDataStore with its Retrofit instance by assigning the store's retrofit field.
 * injectMembers takes the value from the Provider, while DaggerRetroFitComponent calls the static
 * injectRetrofit directly with its own cached Retrofit.
 */
package common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CloudDataStore_MembersInjector implements MembersInjector<CloudDataStore> {
  private final Provider<Retrofit> retrofitProvider;

  public CloudDataStore_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<CloudDataStore> create(Provider<Retrofit> retrofitProvider) {
    return new CloudDataStore_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(CloudDataStore instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectRetrofit(CloudDataStore instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
