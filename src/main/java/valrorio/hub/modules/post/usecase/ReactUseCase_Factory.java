/*
 * Builds ReactUseCase instances from a post id: each get takes a fresh id from the stored provider
 * and constructs a new ReactUseCase, so nothing is cached, while newReactUseCase builds one from
 * an id already in hand.
 */
package valrorio.hub.modules.post.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReactUseCase_Factory implements Factory<ReactUseCase> {
  private final Provider<String> postIdProvider;

  public ReactUseCase_Factory(Provider<String> postIdProvider) {
    this.postIdProvider = postIdProvider;
  }

  @Override
  public ReactUseCase get() {
    return provideInstance(postIdProvider);
  }

  public static ReactUseCase provideInstance(Provider<String> postIdProvider) {
    return new ReactUseCase(postIdProvider.get());
  }

  public static ReactUseCase_Factory create(Provider<String> postIdProvider) {
    return new ReactUseCase_Factory(postIdProvider);
  }

  public static ReactUseCase newReactUseCase(String postId) {
    return new ReactUseCase(postId);
  }
}
