/*
 * Hands a Context and a CoralogixApi to RepositoryModule.provideCoralogixRepository and returns
 * the CoralogixRepository it builds, throwing if that is null.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.repository.CoralogixRepository;
import co.allelix.solargaps.data.rest.CoralogixApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCoralogixRepositoryFactory implements Factory<CoralogixRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  /**
   * Held as a provider so the API object is only obtained when a repository is requested.
   */
  private final Provider<CoralogixApi> coralogixApiProvider;

  public RepositoryModule_ProvideCoralogixRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<CoralogixApi> coralogixApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coralogixApiProvider = coralogixApiProvider;
  }

  /**
   * The Context is resolved before the CoralogixApi. Neither is cached, so every call yields
   * whatever the providers and module produce at that moment.
   */
  @Override
  public CoralogixRepository get() {
    return Preconditions.checkNotNull(
        module.provideCoralogixRepository(contextProvider.get(), coralogixApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without resolving them; equivalent to calling the constructor.
   */
  public static RepositoryModule_ProvideCoralogixRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<CoralogixApi> coralogixApiProvider) {
    return new RepositoryModule_ProvideCoralogixRepositoryFactory(module, contextProvider, coralogixApiProvider);
  }

  /**
   * Direct variant with the same NullPointerException rule when the module returns null.
   */
  public static CoralogixRepository proxyProvideCoralogixRepository(RepositoryModule instance,
      Context context, CoralogixApi coralogixApi) {
    return Preconditions.checkNotNull(instance.provideCoralogixRepository(context, coralogixApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
