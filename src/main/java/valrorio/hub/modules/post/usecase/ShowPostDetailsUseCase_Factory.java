/*
 * Builds a new ShowPostDetailsUseCase from a post id on every get.
 */
package valrorio.hub.modules.post.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPostDetailsUseCase_Factory implements Factory<ShowPostDetailsUseCase> {
  private final Provider<String> postIdProvider;

  public ShowPostDetailsUseCase_Factory(Provider<String> postIdProvider) {
    this.postIdProvider = postIdProvider;
  }

  @Override
  public ShowPostDetailsUseCase get() {
    return provideInstance(postIdProvider);
  }

  public static ShowPostDetailsUseCase provideInstance(Provider<String> postIdProvider) {
    // The id is fetched from the provider at this moment rather than at construction, so a
    // provider that changes its value affects later instances.
    return new ShowPostDetailsUseCase(postIdProvider.get());
  }

  public static ShowPostDetailsUseCase_Factory create(Provider<String> postIdProvider) {
    return new ShowPostDetailsUseCase_Factory(postIdProvider);
  }

  public static ShowPostDetailsUseCase newShowPostDetailsUseCase(String postId) {
    return new ShowPostDetailsUseCase(postId);
  }
}
