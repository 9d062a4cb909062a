/*
 * Builds GetAllBlindsUseCase instances by delegating to UpdatesModule.provideGetAllBlindsUseCase.
 * The factory holds the module and three providers. Each get() pulls a SubscribeOn, an ObserveOn
 * and a HomeRepository from them, passes them to the module method and rejects a null result. The
 * static create and proxy methods give the same construction and call to code that has no factory
 * instance.
 */
package co.allelix.solargaps.presentation.settings.main.updates.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.blinds.GetAllBlindsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesModule_ProvideGetAllBlindsUseCaseFactory implements Factory<GetAllBlindsUseCase> {
  private final UpdatesModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public UpdatesModule_ProvideGetAllBlindsUseCaseFactory(UpdatesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetAllBlindsUseCase get() {
    // The providers are read in argument order on every call. Any reuse of a use case therefore
    // comes from the providers or the module, not from this method. A null from the module throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideGetAllBlindsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatesModule_ProvideGetAllBlindsUseCaseFactory create(UpdatesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new UpdatesModule_ProvideGetAllBlindsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved instead of providers and applies the same null
   * check as get().
   */
  public static GetAllBlindsUseCase proxyProvideGetAllBlindsUseCase(UpdatesModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(
        instance.provideGetAllBlindsUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
