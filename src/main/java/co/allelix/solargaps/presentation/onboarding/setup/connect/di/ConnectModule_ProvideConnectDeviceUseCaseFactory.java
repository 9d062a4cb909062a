/*
 * Creates a ConnectDeviceUseCase by passing a SubscribeOn, an ObserveOn and a BleRepository, each
 * fetched from its provider, to ConnectModule.provideConnectDeviceUseCase. Because no instance is
 * stored, repeated get() calls rebuild the use case. The static proxy method covers callers that
 * already have the dependencies.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di;

import co.allelix.solargaps.data.repository.BleRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.connect.ConnectDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideConnectDeviceUseCaseFactory implements Factory<ConnectDeviceUseCase> {
  /**
   * Module instance whose provideConnectDeviceUseCase runs on each get().
   */
  private final ConnectModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Read once per get() call. It is not read during construction.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  public ConnectModule_ProvideConnectDeviceUseCaseFactory(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  @Override
  public ConnectDeviceUseCase get() {
    // Resolves the three providers left to right and calls the module. A null return is turned
    // into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideConnectDeviceUseCase(subscribeOnProvider.get(), observeOnProvider.get(), bleRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with identical stored state.
   */
  public static ConnectModule_ProvideConnectDeviceUseCaseFactory create(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    return new ConnectModule_ProvideConnectDeviceUseCaseFactory(module, subscribeOnProvider, observeOnProvider, bleRepositoryProvider);
  }

  /**
   * Direct build that skips the providers. A null result still throws.
   */
  public static ConnectDeviceUseCase proxyProvideConnectDeviceUseCase(ConnectModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BleRepository bleRepository) {
    return Preconditions.checkNotNull(instance.provideConnectDeviceUseCase(subscribeOn, observeOn, bleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
