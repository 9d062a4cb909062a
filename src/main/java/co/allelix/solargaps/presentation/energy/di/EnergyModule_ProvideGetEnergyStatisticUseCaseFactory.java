/*
 * Produces a GetEnergyStatisticUseCase through EnergyModule.provideGetEnergyStatisticUseCase,
 * combining two schedulers with a HomeRepository. It is one of the five use case types the energy
 * presenter factory takes. The constructor stores the providers, and get() resolves them anew and
 * calls the module on every request.
 */
package co.allelix.solargaps.presentation.energy.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.GetEnergyStatisticUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnergyModule_ProvideGetEnergyStatisticUseCaseFactory implements Factory<GetEnergyStatisticUseCase> {
  private final EnergyModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Read only in get(), so the repository the module sees is whatever the provider returns at that
   * moment.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public EnergyModule_ProvideGetEnergyStatisticUseCaseFactory(EnergyModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetEnergyStatisticUseCase get() {
    // Resolves subscribeOn, observeOn and then the repository. A throwing provider means the
    // module is never reached, and a null return raises NullPointerException.
    return Preconditions.checkNotNull(module.provideGetEnergyStatisticUseCase(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnergyModule_ProvideGetEnergyStatisticUseCaseFactory create(EnergyModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new EnergyModule_ProvideGetEnergyStatisticUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Same module call with explicit module and dependencies, for use without providers.
   */
  public static GetEnergyStatisticUseCase proxyProvideGetEnergyStatisticUseCase(EnergyModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(instance.provideGetEnergyStatisticUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
