/*
 * Supplies a GetBlindsEnergyUseCase by taking a SubscribeOn, an ObserveOn and a WebSocketManager
 * from providers and passing them to DashboardFragmentModule.provideGetEnergyUseCase. The
 * WebSocketManager takes the place the repository has in the other scheduler-based factories here.
 * Construction only stores references, and each get call asks every provider again and calls the
 * module again.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.WebSocketManager;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.GetBlindsEnergyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFragmentModule_ProvideGetEnergyUseCaseFactory
    implements Factory<GetBlindsEnergyUseCase> {
  private final DashboardFragmentModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Source of the WebSocketManager; read inside get, not in the constructor.
   */
  private final Provider<WebSocketManager> webSocketManagerProvider;

  public DashboardFragmentModule_ProvideGetEnergyUseCaseFactory(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  /**
   * Schedulers are fetched before the socket manager because arguments are evaluated left to
   * right. A null from the module becomes a NullPointerException with the message below.
   */
  @Override
  public GetBlindsEnergyUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetEnergyUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), webSocketManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardFragmentModule_ProvideGetEnergyUseCaseFactory create(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    return new DashboardFragmentModule_ProvideGetEnergyUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, webSocketManagerProvider);
  }

  /**
   * Same module call and null check as get, taking the dependencies directly.
   */
  public static GetBlindsEnergyUseCase proxyProvideGetEnergyUseCase(
      DashboardFragmentModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      WebSocketManager webSocketManager) {
    return Preconditions.checkNotNull(
        instance.provideGetEnergyUseCase(subscribeOn, observeOn, webSocketManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
