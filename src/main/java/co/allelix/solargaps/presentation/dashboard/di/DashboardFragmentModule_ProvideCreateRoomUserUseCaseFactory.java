/*
 * Supplies a CreateManyRoomsUseCase by taking a SubscribeOn, an ObserveOn and a RoomRepository
 * from their providers and passing them to DashboardFragmentModule.provideCreateRoomUserUseCase.
 * Construction, directly or through create, only stores references, and all resolving happens
 * inside get. Every get call asks each provider again and calls the module method again, with no
 * instance cached here.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.RoomRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.rooms.CreateManyRoomsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFragmentModule_ProvideCreateRoomUserUseCaseFactory
    implements Factory<CreateManyRoomsUseCase> {
  /**
   * Module whose provideCreateRoomUserUseCase builds the result on each get.
   */
  private final DashboardFragmentModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  public DashboardFragmentModule_ProvideCreateRoomUserUseCaseFactory(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the scheduler providers are asked before the
   * repository provider. A null result is turned into a NullPointerException with the message
   * below rather than being passed on.
   */
  @Override
  public CreateManyRoomsUseCase get() {
    return Preconditions.checkNotNull(
        module.provideCreateRoomUserUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), roomRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardFragmentModule_ProvideCreateRoomUserUseCaseFactory create(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new DashboardFragmentModule_ProvideCreateRoomUserUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, roomRepositoryProvider);
  }

  /**
   * Same module call and null check as get, but taking ready dependencies instead of providers.
   */
  public static CreateManyRoomsUseCase proxyProvideCreateRoomUserUseCase(
      DashboardFragmentModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      RoomRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideCreateRoomUserUseCase(subscribeOn, observeOn, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
