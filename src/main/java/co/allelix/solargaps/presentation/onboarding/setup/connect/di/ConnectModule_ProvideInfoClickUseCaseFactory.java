/*
 * Turns ConnectModule.provideInfoClickUseCase into a Factory of SelectBlindUseCase, fed by
 * providers of SubscribeOn, ObserveOn and BleRepository. A caller builds it with create() or the
 * constructor, and each get() then pulls fresh values from the three providers, calls the module
 * and fails fast on a null result. proxyProvideInfoClickUseCase takes ready-made arguments for
 * callers that bypass providers.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di;

import co.allelix.solargaps.data.repository.BleRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.connect.SelectBlindUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideInfoClickUseCaseFactory
    implements Factory<SelectBlindUseCase> {
  private final ConnectModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<BleRepository> bleRepositoryProvider;

  /**
   * Only stores references, so a provider that cannot yet supply its value causes no failure until
   * get() is called.
   */
  public ConnectModule_ProvideInfoClickUseCaseFactory(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  @Override
  public SelectBlindUseCase get() {
    // The returned type is SelectBlindUseCase even though the module method is named
    // provideInfoClickUseCase, so binding sites must request SelectBlindUseCase.
    return Preconditions.checkNotNull(module.provideInfoClickUseCase(subscribeOnProvider.get(), observeOnProvider.get(), bleRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectModule_ProvideInfoClickUseCaseFactory create(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BleRepository> bleRepositoryProvider) {
    return new ConnectModule_ProvideInfoClickUseCaseFactory(module, subscribeOnProvider, observeOnProvider, bleRepositoryProvider);
  }

  public static SelectBlindUseCase proxyProvideInfoClickUseCase(ConnectModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BleRepository bleRepository) {
    // A null from the module throws NullPointerException here as in get(), because a plain provide
    // method must not return null.
    return Preconditions.checkNotNull(instance.provideInfoClickUseCase(subscribeOn, observeOn, bleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
