/*
 * Produces a LocalSocketsManager from a Context and a BlindsApi using
 * RepositoryModule.provideLocalSocketsManager, failing on null.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.repository.LocalSocketsManager;
import co.allelix.solargaps.data.rest.BlindsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLocalSocketsManagerFactory implements Factory<LocalSocketsManager> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  /**
   * BlindsApi also reaches the BlindsRepository factory; whether an instance is shared depends on
   * the provider given here.
   */
  private final Provider<BlindsApi> blindsApiProvider;

  public RepositoryModule_ProvideLocalSocketsManagerFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<BlindsApi> blindsApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.blindsApiProvider = blindsApiProvider;
  }

  /**
   * The Context is fetched first, then the BlindsApi. An exception from either propagates
   * unchanged, and a null manager triggers NullPointerException rather than a null return.
   */
  @Override
  public LocalSocketsManager get() {
    return Preconditions.checkNotNull(
        module.provideLocalSocketsManager(contextProvider.get(), blindsApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor equivalent; nothing is resolved yet.
   */
  public static RepositoryModule_ProvideLocalSocketsManagerFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<BlindsApi> blindsApiProvider) {
    return new RepositoryModule_ProvideLocalSocketsManagerFactory(module, contextProvider, blindsApiProvider);
  }

  /**
   * Caller-supplied arguments replace the providers; the null rule is unchanged.
   */
  public static LocalSocketsManager proxyProvideLocalSocketsManager(RepositoryModule instance,
      Context context, BlindsApi blindsApi) {
    return Preconditions.checkNotNull(instance.provideLocalSocketsManager(context, blindsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
