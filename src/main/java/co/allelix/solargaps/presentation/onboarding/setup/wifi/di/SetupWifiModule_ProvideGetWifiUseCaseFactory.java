/*
 * Supplies a GetWifiUseCase by passing SubscribeOn, ObserveOn and a BleRepository into
 * SetupWifiModule.provideGetWifiUseCase. Through get, each dependency comes from its own provider
 * at the moment of the call. Through the static proxy, the caller passes finished instances. A
 * null use case is rejected on either path.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi.di;

import co.allelix.solargaps.data.repository.BleRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.connect.GetWifiUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cached result, so two get calls mean two calls into the module.
 */
public final class SetupWifiModule_ProvideGetWifiUseCaseFactory implements Factory<GetWifiUseCase> {
  private final SetupWifiModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<BleRepository> bleRepositoryProvider;

  public SetupWifiModule_ProvideGetWifiUseCaseFactory(SetupWifiModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  @Override
  public GetWifiUseCase get() {
    // Providers are asked in argument order: subscribeOn, then observeOn, then bleRepository. If
    // the module returns null, checkNotNull throws NullPointerException carrying the message
    // rather than passing the null on.
    return Preconditions.checkNotNull(module.provideGetWifiUseCase(subscribeOnProvider.get(), observeOnProvider.get(), bleRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupWifiModule_ProvideGetWifiUseCaseFactory create(SetupWifiModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    return new SetupWifiModule_ProvideGetWifiUseCaseFactory(module, subscribeOnProvider, observeOnProvider, bleRepositoryProvider);
  }

  /**
   * Direct path for callers holding the three dependencies already; it runs the same module method
   * and null check as get.
   */
  public static GetWifiUseCase proxyProvideGetWifiUseCase(SetupWifiModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BleRepository bleRepository) {
    return Preconditions.checkNotNull(instance.provideGetWifiUseCase(subscribeOn, observeOn, bleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
