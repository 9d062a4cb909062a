/*
 * Supplies GetAllBlindsWithRoomNameUseCase objects from
 * UpdatesModule.provideGetAllBlindsWithRoomNameUseCase. The module and the providers for the two
 * schedulers and the HomeRepository are fixed at construction. Each get() resolves all three
 * afresh and forwards them in the order subscribe, observe, repository. It fails instead of
 * returning null. The static create builds the factory, and the static proxy method calls the
 * module directly with ready values.
 */
package co.allelix.solargaps.presentation.settings.main.updates.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.blinds.GetAllBlindsWithRoomNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesModule_ProvideGetAllBlindsWithRoomNameUseCaseFactory implements Factory<GetAllBlindsWithRoomNameUseCase> {
  private final UpdatesModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public UpdatesModule_ProvideGetAllBlindsWithRoomNameUseCaseFactory(UpdatesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetAllBlindsWithRoomNameUseCase get() {
    // No caching happens here, so two calls can yield two distinct use cases if the module builds
    // a new one each time. A null result raises NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.provideGetAllBlindsWithRoomNameUseCase(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatesModule_ProvideGetAllBlindsWithRoomNameUseCaseFactory create(UpdatesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new UpdatesModule_ProvideGetAllBlindsWithRoomNameUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the scheduler and repository instances reach the module
   * method without building providers. The same non-null rule applies.
   */
  public static GetAllBlindsWithRoomNameUseCase proxyProvideGetAllBlindsWithRoomNameUseCase(
      UpdatesModule instance, SubscribeOn subscribeOn, ObserveOn observeOn,
      HomeRepository homeRepository) {
    return Preconditions.checkNotNull(
        instance.provideGetAllBlindsWithRoomNameUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
