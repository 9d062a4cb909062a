/*
 * Obtains a HandleConnectedDevicesUseCase from ConnectModule.handleConnectedDevices, supplying two
 * scheduler objects and a BleRepository pulled from providers at call time. Every get() repeats
 * the provider lookups and the module call, so instances are not reused here. A static proxy
 * method exposes the same construction for arguments already in hand.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di;

import co.allelix.solargaps.data.repository.BleRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.connect.HandleConnectedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_HandleConnectedDevicesFactory implements Factory<HandleConnectedDevicesUseCase> {
  /**
   * Source of handleConnectedDevices. get() always calls it on this stored instance.
   */
  private final ConnectModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * The same kind of repository provider also feeds the other ConnectModule use-case factories in
   * this package.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  public ConnectModule_HandleConnectedDevicesFactory(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  @Override
  public HandleConnectedDevicesUseCase get() {
    // The order subscribeOn, observeOn, repository matches the module method's parameters. If the
    // module returns null, checkNotNull throws a NullPointerException with this text.
    return Preconditions.checkNotNull(module.handleConnectedDevices(subscribeOnProvider.get(), observeOnProvider.get(), bleRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Produces a factory equivalent to using the constructor. No arguments are checked.
   */
  public static ConnectModule_HandleConnectedDevicesFactory create(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    return new ConnectModule_HandleConnectedDevicesFactory(module, subscribeOnProvider, observeOnProvider, bleRepositoryProvider);
  }

  /**
   * Bypasses the providers and keeps the same guard against a null module result.
   */
  public static HandleConnectedDevicesUseCase proxyHandleConnectedDevices(ConnectModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BleRepository bleRepository) {
    return Preconditions.checkNotNull(instance.handleConnectedDevices(subscribeOn, observeOn, bleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
