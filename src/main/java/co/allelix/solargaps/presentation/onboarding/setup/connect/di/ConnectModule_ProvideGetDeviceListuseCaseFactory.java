/*
 * Supplies GetDeviceListUseCase objects as a Dagger Factory by passing a SubscribeOn, an ObserveOn
 * and a BleRepository to ConnectModule.provideGetDeviceListuseCase. The constructor only stores
 * the module and three providers, and nothing is resolved until get() runs. get() asks each
 * provider for a value, hands the three to the module and rejects a null result. The static proxy
 * method makes the same module call and null check with instances the caller already holds,
 * skipping the providers.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di;

import co.allelix.solargaps.data.repository.BleRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.connect.GetDeviceListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideGetDeviceListuseCaseFactory
    implements Factory<GetDeviceListUseCase> {
  /**
   * The module is held for the life of the factory, and every get() calls the same instance.
   */
  private final ConnectModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<BleRepository> bleRepositoryProvider;

  public ConnectModule_ProvideGetDeviceListuseCaseFactory(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  @Override
  public GetDeviceListUseCase get() {
    // Each call asks all three providers again, in argument order, and calls the module again, so
    // the factory caches nothing; if the module returns null, checkNotNull throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideGetDeviceListuseCase(subscribeOnProvider.get(), observeOnProvider.get(), bleRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectModule_ProvideGetDeviceListuseCaseFactory create(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    return new ConnectModule_ProvideGetDeviceListuseCaseFactory(module, subscribeOnProvider, observeOnProvider, bleRepositoryProvider);
  }

  public static GetDeviceListUseCase proxyProvideGetDeviceListuseCase(ConnectModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BleRepository bleRepository) {
    return Preconditions.checkNotNull(instance.provideGetDeviceListuseCase(subscribeOn, observeOn, bleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
