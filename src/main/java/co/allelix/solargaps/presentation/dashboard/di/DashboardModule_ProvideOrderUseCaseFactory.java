/*
 * Wraps DashboardModule.provideOrderUseCase as a RoomOrderUseCase provider. Each get() resolves
 * all three providers and calls the module again, keeping no result, while the static proxy takes
 * objects already built. A null from the module makes either path throw a NullPointerException.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.RoomRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.rooms.RoomOrderUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RoomOrderUseCase from DashboardModule, with its schedulers and RoomRepository from their own providers.
 */
@SuppressWarnings("all")
public final class DashboardModule_ProvideOrderUseCaseFactory implements Factory<RoomOrderUseCase> {
  private final DashboardModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  /**
   * Stores the references only; a null module or provider goes unnoticed until get() dereferences
   * it.
   */
  public DashboardModule_ProvideOrderUseCaseFactory(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so subscribeOn resolves first and the repository
   * last; if the repository provider throws, the module is never called.
   */
  @Override
  public RoomOrderUseCase get() {
    return Preconditions.checkNotNull(
        module.provideOrderUseCase(subscribeOnProvider.get(), observeOnProvider.get(), roomRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with the arguments in the same order.
   */
  public static DashboardModule_ProvideOrderUseCaseFactory create(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new DashboardModule_ProvideOrderUseCaseFactory(module, subscribeOnProvider, observeOnProvider, roomRepositoryProvider);
  }

  /**
   * Resolves no provider: the caller passes the three instances, and the result gets the same null
   * check as get().
   */
  public static RoomOrderUseCase proxyProvideOrderUseCase(DashboardModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, RoomRepository roomRepository) {
    return Preconditions.checkNotNull(
        instance.provideOrderUseCase(subscribeOn, observeOn, roomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
