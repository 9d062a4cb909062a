/*
 * Yields a DeselectBlindUseCase through ConnectModule.deselectBlindUseCase, which gets a
 * SubscribeOn, an ObserveOn and a BleRepository from three providers. The result is not kept
 * between calls. The static proxy method builds the same object from arguments supplied by the
 * caller.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di;

import co.allelix.solargaps.data.repository.BleRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.connect.DeselectBlindUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_DeselectBlindUseCaseFactory implements Factory<DeselectBlindUseCase> {
  /**
   * Module that defines deselectBlindUseCase. It is held for the factory's lifetime and used by
   * get().
   */
  private final ConnectModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Queried on every get(), so whether the same BLE repository is shared depends on how it was
   * bound.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  public ConnectModule_DeselectBlindUseCaseFactory(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  @Override
  public DeselectBlindUseCase get() {
    // Reads the providers in order and invokes the module. A null result raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.deselectBlindUseCase(subscribeOnProvider.get(), observeOnProvider.get(), bleRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, storing the module and providers as passed.
   */
  public static ConnectModule_DeselectBlindUseCaseFactory create(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    return new ConnectModule_DeselectBlindUseCaseFactory(module, subscribeOnProvider, observeOnProvider, bleRepositoryProvider);
  }

  /**
   * Uses caller-supplied dependencies and applies the same rule that the module may not return
   * null.
   */
  public static DeselectBlindUseCase proxyDeselectBlindUseCase(ConnectModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BleRepository bleRepository) {
    return Preconditions.checkNotNull(instance.deselectBlindUseCase(subscribeOn, observeOn, bleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
