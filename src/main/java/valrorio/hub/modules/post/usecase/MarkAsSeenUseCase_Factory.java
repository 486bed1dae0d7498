/*
 * Builds a MarkAsSeenUseCase from a post id provider, reading the provider once per get so that
 * each call yields a new object. DaggerPostComponent builds the same use case directly from its
 * stored post id instead of using this factory.
 */
package valrorio.hub.modules.post.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAsSeenUseCase_Factory implements Factory<MarkAsSeenUseCase> {
  private final Provider<String> postIdProvider;

  public MarkAsSeenUseCase_Factory(Provider<String> postIdProvider) {
    this.postIdProvider = postIdProvider;
  }

  @Override
  public MarkAsSeenUseCase get() {
    return provideInstance(postIdProvider);
  }

  public static MarkAsSeenUseCase provideInstance(Provider<String> postIdProvider) {
    return new MarkAsSeenUseCase(postIdProvider.get());
  }

  public static MarkAsSeenUseCase_Factory create(Provider<String> postIdProvider) {
    return new MarkAsSeenUseCase_Factory(postIdProvider);
  }

  public static MarkAsSeenUseCase newMarkAsSeenUseCase(String postId) {
    return new MarkAsSeenUseCase(postId);
  }
}
