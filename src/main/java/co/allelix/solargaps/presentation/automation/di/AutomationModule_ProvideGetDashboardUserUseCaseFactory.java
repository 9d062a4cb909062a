/*
 * Supplies the RequestDashboardUseCase by calling AutomationModule's
 * provideGetDashboardUserUseCase. The module, the SubscribeOn and ObserveOn scheduler providers,
 * and the HomeRepository provider are fixed at construction. Each get call resolves those three
 * providers in order, passes their values to the module, and throws a NullPointerException instead
 * of returning null. The static proxy performs the same call on values the caller provides.
 */
package co.allelix.solargaps.presentation.automation.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutomationModule_ProvideGetDashboardUserUseCaseFactory
    implements Factory<RequestDashboardUseCase> {
  private final AutomationModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public AutomationModule_ProvideGetDashboardUserUseCaseFactory(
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
  public RequestDashboardUseCase get() {
    // The value returned is a RequestDashboardUseCase, even though the module method is named for
    // a dashboard user use case. Each call resolves all three providers afresh and makes one
    // module call.
    return Preconditions.checkNotNull(
        module.provideGetDashboardUserUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. No provider is resolved until get is called.
   */
  public static AutomationModule_ProvideGetDashboardUserUseCaseFactory create(
      AutomationModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new AutomationModule_ProvideGetDashboardUserUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /** Proxies {@link AutomationModule#provideGetDashboardUserUseCase(SubscribeOn, ObserveOn, HomeRepository)}. */
  public static RequestDashboardUseCase proxyProvideGetDashboardUserUseCase(
      AutomationModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      HomeRepository homeRepository) {
    // Uses the given module instance rather than the stored one. A null result raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideGetDashboardUserUseCase(subscribeOn, observeOn, homeRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
