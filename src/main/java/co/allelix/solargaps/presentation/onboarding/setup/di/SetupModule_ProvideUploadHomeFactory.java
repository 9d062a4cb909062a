/*
 * Supplies a CreateHomeUseCase by passing a SubscribeOn, an ObserveOn and a HomeRepository, in
 * that order, to SetupModule.provideUploadHome. The factory is built from the module and three
 * providers, through the constructor or create. get() resolves those providers only when it runs.
 * proxyProvideUploadHome serves callers that already hold the three instances.
 */
package co.allelix.solargaps.presentation.onboarding.setup.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.CreateHomeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupModule_ProvideUploadHomeFactory implements Factory<CreateHomeUseCase> {
  private final SetupModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public SetupModule_ProvideUploadHomeFactory(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public CreateHomeUseCase get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a missing use case fails here instead of later in a consumer. Each call queries every
    // provider again, so whether instances are reused depends on how those providers are bound.
    return Preconditions.checkNotNull(
        module.provideUploadHome(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupModule_ProvideUploadHomeFactory create(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new SetupModule_ProvideUploadHomeFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Uses the same module method and null check as get(), but takes ready instances and touches no
   * provider.
   */
  public static CreateHomeUseCase proxyProvideUploadHome(SetupModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(instance.provideUploadHome(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
