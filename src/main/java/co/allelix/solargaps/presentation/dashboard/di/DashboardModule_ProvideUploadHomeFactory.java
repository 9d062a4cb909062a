/*
 * Obtains CreateHomeUseCase from DashboardModule.provideUploadHome, passing two schedulers and a
 * HomeRepository. Providers, not values, are kept, so each get() resolves them and calls the
 * module again with no caching here. The static proxy calls provideUploadHome directly on
 * instances the caller gives. A module returning null makes either path throw
 * NullPointerException.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.CreateHomeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CreateHomeUseCase from DashboardModule, with its schedulers and HomeRepository from their own providers.
 */
@SuppressWarnings("all")
public final class DashboardModule_ProvideUploadHomeFactory implements Factory<CreateHomeUseCase> {
  /**
   * Its provideUploadHome is the single source of every CreateHomeUseCase this class returns.
   */
  private final DashboardModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  /**
   * Only stores the references; a null one fails later, inside get().
   */
  public DashboardModule_ProvideUploadHomeFactory(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public CreateHomeUseCase get() {
    // Providers resolve left to right before the module runs, so an exception from any of them
    // leaves the module uncalled.
    return Preconditions.checkNotNull(
        module.provideUploadHome(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardModule_ProvideUploadHomeFactory create(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new DashboardModule_ProvideUploadHomeFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * No provider is resolved; the result is null-checked like get()'s.
   */
  public static CreateHomeUseCase proxyProvideUploadHome(DashboardModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(
        instance.provideUploadHome(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
