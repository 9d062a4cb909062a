/*
 * Builds RoomOrderUseCase objects for the setup graph by handing a SubscribeOn, an ObserveOn and a
 * RoomRepository to SetupModule.provideOrderUseCase. Construction stores references only, and
 * get() resolves each provider per call before delegating and checking for null. The result feeds
 * the roomOrderUseCaseProvider of SetupModule_ProvideSetupPresenterFactory.
 * proxyProvideOrderUseCase repeats the module call with ready arguments.
 */
package co.allelix.solargaps.presentation.onboarding.setup.di;

import co.allelix.solargaps.data.repository.RoomRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.rooms.RoomOrderUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupModule_ProvideOrderUseCaseFactory
    implements Factory<RoomOrderUseCase> {
  private final SetupModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * RoomRepository is the only dependency that differs from the other setup use case factories,
   * which take HomeRepository or CoralogixRepository.
   */
  private final Provider<RoomRepository> roomRepositoryProvider;

  public SetupModule_ProvideOrderUseCaseFactory(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public RoomOrderUseCase get() {
    // Fails with NullPointerException rather than returning null, so the presenter factory that
    // consumes this never receives a missing RoomOrderUseCase.
    return Preconditions.checkNotNull(module.provideOrderUseCase(subscribeOnProvider.get(), observeOnProvider.get(), roomRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupModule_ProvideOrderUseCaseFactory create(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new SetupModule_ProvideOrderUseCaseFactory(module, subscribeOnProvider, observeOnProvider, roomRepositoryProvider);
  }

  public static RoomOrderUseCase proxyProvideOrderUseCase(SetupModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, RoomRepository roomRepository) {
    return Preconditions.checkNotNull(instance.provideOrderUseCase(subscribeOn, observeOn, roomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
