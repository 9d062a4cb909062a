/*
 * Produces a GetBlindsEnergyUseCase through EnergyModule.provideGetEnergyUseCase. Unlike its
 * sibling factories, it pairs the two schedulers with a WebSocketManager instead of a
 * HomeRepository. The presenter factory takes this type as its fourth dependency. Providers are
 * held from construction and queried on each get(), with no use case cached.
 */
package co.allelix.solargaps.presentation.energy.di;

import co.allelix.solargaps.data.repository.WebSocketManager;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.GetBlindsEnergyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnergyModule_ProvideGetEnergyUseCaseFactory implements Factory<GetBlindsEnergyUseCase> {
  private final EnergyModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * The only data source here is the WebSocketManager, resolved from its provider at each get().
   */
  private final Provider<WebSocketManager> webSocketManagerProvider;

  public EnergyModule_ProvideGetEnergyUseCaseFactory(EnergyModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public GetBlindsEnergyUseCase get() {
    // The argument order subscribeOn, observeOn, webSocketManager must match the module method. A
    // provider exception stops the build, and a null result becomes a NullPointerException with
    // the message given.
    return Preconditions.checkNotNull(module.provideGetEnergyUseCase(subscribeOnProvider.get(), observeOnProvider.get(), webSocketManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnergyModule_ProvideGetEnergyUseCaseFactory create(EnergyModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    return new EnergyModule_ProvideGetEnergyUseCaseFactory(module, subscribeOnProvider, observeOnProvider, webSocketManagerProvider);
  }

  /**
   * Builds the use case from already-resolved arguments and a given module instance, applying the
   * same null check as get().
   */
  public static GetBlindsEnergyUseCase proxyProvideGetEnergyUseCase(EnergyModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, WebSocketManager webSocketManager) {
    return Preconditions.checkNotNull(instance.provideGetEnergyUseCase(subscribeOn, observeOn, webSocketManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
