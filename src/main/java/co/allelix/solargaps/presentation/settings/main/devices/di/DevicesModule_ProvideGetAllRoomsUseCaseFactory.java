/*
 * Supplies a GetAllRoomsUseCase by handing a SubscribeOn, an ObserveOn and a HomeRepository to
 * DevicesModule.provideGetAllRoomsUseCase. get pulls the three dependencies from Providers each
 * time it runs, whereas the static proxy accepts them directly, and either path throws if the
 * module returns null. The factory keeps no result, so each get call invokes the module method
 * again.
 */
package co.allelix.solargaps.presentation.settings.main.devices.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.GetAllRoomsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesModule_ProvideGetAllRoomsUseCaseFactory implements Factory<GetAllRoomsUseCase> {
  private final DevicesModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  /**
   * Only stores the module and providers, so nothing is created until get is called.
   */
  public DevicesModule_ProvideGetAllRoomsUseCaseFactory(DevicesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetAllRoomsUseCase get() {
    // Argument order is subscribeOn, observeOn, then repository, and a null return raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetAllRoomsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DevicesModule_ProvideGetAllRoomsUseCaseFactory create(DevicesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new DevicesModule_ProvideGetAllRoomsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the dependencies get the use case through the same null check
   * without creating a factory.
   */
  public static GetAllRoomsUseCase proxyProvideGetAllRoomsUseCase(DevicesModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(instance.provideGetAllRoomsUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
