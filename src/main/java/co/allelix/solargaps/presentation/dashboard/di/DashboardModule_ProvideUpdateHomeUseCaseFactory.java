/*
 * Lets injection obtain an UpdateHomeUseCase from DashboardModule.provideUpdateHomeUseCase. The
 * factory keeps the module plus three providers, and each get() resolves those providers and
 * invokes the module once, caching nothing. create is an alternative to the constructor, and the
 * static proxy calls the module with ready instances. Both paths throw NullPointerException
 * instead of returning a null use case.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.UpdateHomeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UpdateHomeUseCase from DashboardModule, with its schedulers and HomeRepository from their own providers.
 */
@SuppressWarnings("all")
public final class DashboardModule_ProvideUpdateHomeUseCaseFactory implements Factory<UpdateHomeUseCase> {
  private final DashboardModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Resolved last in get(), after both schedulers.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public DashboardModule_ProvideUpdateHomeUseCaseFactory(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * Example: with a provider that yields a new HomeRepository each time, two get() calls pass two
   * different repositories to the module.
   */
  @Override
  public UpdateHomeUseCase get() {
    return Preconditions.checkNotNull(
        module.provideUpdateHomeUseCase(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardModule_ProvideUpdateHomeUseCaseFactory create(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new DashboardModule_ProvideUpdateHomeUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * No provider lookups here; the module result goes through the same null check as get().
   */
  public static UpdateHomeUseCase proxyProvideUpdateHomeUseCase(DashboardModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(
        instance.provideUpdateHomeUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
