/*
 * Supplies a CreateManyRoomsUseCase from DashboardModule.provideCreateRoomUseCase, using a
 * SubscribeOn, an ObserveOn and a RoomRepository taken from providers. It produces the same type
 * as the DashboardFragmentModule room factory but calls a different module class, so the two are
 * independent. Each get call asks all providers again and calls the module again, and nothing is
 * resolved before get.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.RoomRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.rooms.CreateManyRoomsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideCreateRoomUseCaseFactory
    implements Factory<CreateManyRoomsUseCase> {
  /**
   * A DashboardModule, not a DashboardFragmentModule; its provideCreateRoomUseCase builds the
   * result.
   */
  private final DashboardModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  public DashboardModule_ProvideCreateRoomUseCaseFactory(
      DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  /**
   * Providers are asked in argument order; a failure in one stops the later ones. A null result
   * from the module makes checkNotNull throw a NullPointerException with the message below.
   */
  @Override
  public CreateManyRoomsUseCase get() {
    return Preconditions.checkNotNull(
        module.provideCreateRoomUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), roomRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardModule_ProvideCreateRoomUseCaseFactory create(
      DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new DashboardModule_ProvideCreateRoomUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, roomRepositoryProvider);
  }

  /**
   * Same module call and null check as get, for callers that already hold the dependencies.
   */
  public static CreateManyRoomsUseCase proxyProvideCreateRoomUseCase(
      DashboardModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      RoomRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideCreateRoomUseCase(subscribeOn, observeOn, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
