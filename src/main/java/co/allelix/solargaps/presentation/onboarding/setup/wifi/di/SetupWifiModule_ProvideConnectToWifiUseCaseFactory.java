/*
 * Supplies a ConnectWifiUseCase by handing two schedulers and a BleRepository to
 * SetupWifiModule.provideConnectToWifiUseCase. The get method resolves those three values from
 * providers at call time. The static proxy takes values the caller already holds. Both paths
 * refuse a null result from the module.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi.di;

import co.allelix.solargaps.data.repository.BleRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.connect.ConnectWifiUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stores only the module and the providers, never a built use case, so every call to get runs the
 * module method again.
 */
public final class SetupWifiModule_ProvideConnectToWifiUseCaseFactory implements Factory<ConnectWifiUseCase> {
  private final SetupWifiModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<BleRepository> bleRepositoryProvider;

  public SetupWifiModule_ProvideConnectToWifiUseCaseFactory(SetupWifiModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  @Override
  public ConnectWifiUseCase get() {
    // Java evaluates the arguments left to right, so subscribeOn, observeOn and the BLE repository
    // are fetched in that order, and an exception from one provider stops the later ones from
    // running. A null from the module raises NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideConnectToWifiUseCase(subscribeOnProvider.get(), observeOnProvider.get(), bleRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupWifiModule_ProvideConnectToWifiUseCaseFactory create(SetupWifiModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    return new SetupWifiModule_ProvideConnectToWifiUseCaseFactory(module, subscribeOnProvider, observeOnProvider, bleRepositoryProvider);
  }

  /**
   * Builds the use case from instances that are already resolved, skipping the providers, with the
   * same null check as get.
   */
  public static ConnectWifiUseCase proxyProvideConnectToWifiUseCase(SetupWifiModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BleRepository bleRepository) {
    return Preconditions.checkNotNull(instance.provideConnectToWifiUseCase(subscribeOn, observeOn, bleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
