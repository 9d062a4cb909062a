/*
 * Creates a BlindsRepository from a Context, a BlindsApi and a HomeRepository through
 * RepositoryModule.provideBlindsRepository, with a null check. Its output is what the
 * connection-keeper factory in this package asks for through its Provider<BlindsRepository>.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.repository.BlindsRepository;
import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.data.rest.BlindsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBlindsRepositoryFactory implements Factory<BlindsRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BlindsApi> blindsApiProvider;

  /**
   * Resolving this may be costly: the HomeRepository factory in this package needs seven
   * dependencies, one of them a SceneApi built from Retrofit.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public RepositoryModule_ProvideBlindsRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<BlindsApi> blindsApiProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.blindsApiProvider = blindsApiProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * Providers run in the order context, blindsApi, homeRepository, matching the module parameters.
   * Each call asks the module anew and returns whatever non-null object it gives; a null makes it
   * throw NullPointerException.
   */
  @Override
  public BlindsRepository get() {
    return Preconditions.checkNotNull(
        module.provideBlindsRepository(contextProvider.get(), blindsApiProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideBlindsRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<BlindsApi> blindsApiProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new RepositoryModule_ProvideBlindsRepositoryFactory(module, contextProvider, blindsApiProvider, homeRepositoryProvider);
  }

  /**
   * Direct path with all three dependencies supplied by the caller.
   */
  public static BlindsRepository proxyProvideBlindsRepository(RepositoryModule instance,
      Context context, BlindsApi blindsApi, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(instance.provideBlindsRepository(context, blindsApi, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
