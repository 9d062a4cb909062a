/*
 * Provides a DisconnectDeviceUseCase by calling ConnectModule.provideDisconnectDeviceUseCase with
 * a SubscribeOn, an ObserveOn and a BleRepository resolved from providers. Each get() performs
 * fresh lookups and a fresh module call, since the factory caches nothing. The static proxy method
 * does the same build when the caller already holds the dependencies.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di;

import co.allelix.solargaps.data.repository.BleRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.connect.DisconnectDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideDisconnectDeviceUseCaseFactory implements Factory<DisconnectDeviceUseCase> {
  /**
   * Module whose provideDisconnectDeviceUseCase backs every get() call on this factory.
   */
  private final ConnectModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Consulted per call, so reuse of the BLE repository depends on how that provider was bound.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  public ConnectModule_ProvideDisconnectDeviceUseCaseFactory(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  @Override
  public DisconnectDeviceUseCase get() {
    // Fetches the schedulers and then the repository, and calls the module. A null return becomes
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDisconnectDeviceUseCase(subscribeOnProvider.get(), observeOnProvider.get(), bleRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction path that is the same as calling the constructor.
   */
  public static ConnectModule_ProvideDisconnectDeviceUseCaseFactory create(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    return new ConnectModule_ProvideDisconnectDeviceUseCaseFactory(module, subscribeOnProvider, observeOnProvider, bleRepositoryProvider);
  }

  /**
   * Uses the supplied instance and dependencies directly and keeps the rule that the module may
   * not return null.
   */
  public static DisconnectDeviceUseCase proxyProvideDisconnectDeviceUseCase(ConnectModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BleRepository bleRepository) {
    return Preconditions.checkNotNull(instance.provideDisconnectDeviceUseCase(subscribeOn, observeOn, bleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
