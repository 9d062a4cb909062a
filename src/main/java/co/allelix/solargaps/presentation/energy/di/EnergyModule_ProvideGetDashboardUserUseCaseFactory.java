/*
 * Produces a RequestDashboardUseCase for Dagger, even though the module method is named
 * provideGetDashboardUserUseCase, from a SubscribeOn, an ObserveOn and a HomeRepository. This type
 * is the presenter factory's second dependency. Providers are stored at construction and resolved
 * on every get(), so no instance is reused by this class.
 */
package co.allelix.solargaps.presentation.energy.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnergyModule_ProvideGetDashboardUserUseCaseFactory implements Factory<RequestDashboardUseCase> {
  private final EnergyModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * The same HomeRepository type feeds the other HomeRepository-based use case factories in this
   * package. Only the module method called differs.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public EnergyModule_ProvideGetDashboardUserUseCaseFactory(EnergyModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public RequestDashboardUseCase get() {
    // Providers are resolved left to right before the module runs. If the module hands back null,
    // checkNotNull throws NullPointerException with the message below instead of returning it.
    return Preconditions.checkNotNull(module.provideGetDashboardUserUseCase(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnergyModule_ProvideGetDashboardUserUseCaseFactory create(EnergyModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new EnergyModule_ProvideGetDashboardUserUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Bypasses the providers, so a caller can build the use case from any module instance and
   * concrete dependencies, with the same null check.
   */
  public static RequestDashboardUseCase proxyProvideGetDashboardUserUseCase(EnergyModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(instance.provideGetDashboardUserUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
