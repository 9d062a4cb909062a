/*
 * Builds a CreateOneRoomUseCase by passing a SubscribeOn, an ObserveOn and a RoomRepository to
 * SetupHomeModule.provideCreateOneRoomUseCase. The factory holds only the module and three
 * providers, set once through create or the constructor. get() resolves the providers on demand.
 * proxyProvideCreateOneRoomUseCase covers callers that already hold the instances.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome.di;

import co.allelix.solargaps.data.repository.RoomRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.rooms.CreateOneRoomUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupHomeModule_ProvideCreateOneRoomUseCaseFactory implements Factory<CreateOneRoomUseCase> {
  /**
   * The module method does the actual construction; this factory only gathers its arguments.
   */
  private final SetupHomeModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  public SetupHomeModule_ProvideCreateOneRoomUseCaseFactory(SetupHomeModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public CreateOneRoomUseCase get() {
    // Providers are queried on every get() in argument order. A null from the module raises a
    // NullPointerException with the message below rather than reaching an injection site.
    return Preconditions.checkNotNull(
        module.provideCreateOneRoomUseCase(subscribeOnProvider.get(), observeOnProvider.get(), roomRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupHomeModule_ProvideCreateOneRoomUseCaseFactory create(SetupHomeModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new SetupHomeModule_ProvideCreateOneRoomUseCaseFactory(module, subscribeOnProvider, observeOnProvider, roomRepositoryProvider);
  }

  /**
   * The caller supplies the module and each dependency, so no provider is read, and the same null
   * check applies.
   */
  public static CreateOneRoomUseCase proxyProvideCreateOneRoomUseCase(SetupHomeModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, RoomRepository roomRepository) {
    return Preconditions.checkNotNull(instance.provideCreateOneRoomUseCase(subscribeOn, observeOn, roomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
