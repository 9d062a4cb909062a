/*
 * Produces the GetDashboardUseCase through AutomationModule's provideGetDashboardFromDbUseCase.
 * The factory holds the module and providers for SubscribeOn, ObserveOn and HomeRepository. Each
 * get call resolves all three providers, calls the module, and refuses a null result by throwing a
 * NullPointerException. The static proxy does the same from plain arguments, with no provider
 * lookups.
 */
package co.allelix.solargaps.presentation.automation.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutomationModule_ProvideGetDashboardFromDbUseCaseFactory
    implements Factory<GetDashboardUseCase> {
  private final AutomationModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public AutomationModule_ProvideGetDashboardFromDbUseCaseFactory(
      AutomationModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetDashboardUseCase get() {
    // The arguments follow the module's parameter order. SubscribeOn and ObserveOn are distinct
    // types, so passing them in the wrong order would fail to compile rather than silently swap
    // schedulers.
    return Preconditions.checkNotNull(
        module.provideGetDashboardFromDbUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores references. The module is not called until get runs, so an unavailable dependency
   * surfaces at get time, not here.
   */
  public static AutomationModule_ProvideGetDashboardFromDbUseCaseFactory create(
      AutomationModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new AutomationModule_ProvideGetDashboardFromDbUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /** Proxies {@link AutomationModule#provideGetDashboardFromDbUseCase(SubscribeOn, ObserveOn, HomeRepository)}. */
  public static GetDashboardUseCase proxyProvideGetDashboardFromDbUseCase(
      AutomationModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      HomeRepository homeRepository) {
    // Same null check as get, applied to caller-supplied arguments.
    return Preconditions.checkNotNull(
        instance.provideGetDashboardFromDbUseCase(subscribeOn, observeOn, homeRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
