/*
 * Supplies GetDashboardUseCase objects by calling SetupModule.provideGetDashboardUseCase with a
 * SubscribeOn, an ObserveOn and a HomeRepository. The constructor captures the module and three
 * providers. Each get() resolves them, delegates to the module and rejects null. The use case it
 * yields is one of the five inputs that SetupModule_ProvideSetupPresenterFactory takes through a
 * provider, and the static proxy offers the same call with direct arguments.
 */
package co.allelix.solargaps.presentation.onboarding.setup.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupModule_ProvideGetDashboardUseCaseFactory
    implements Factory<GetDashboardUseCase> {
  private final SetupModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * HomeRepository is also the repository behind SetupModule_ProvideUploadFileUseCaseFactory, so
   * the two use cases share this dependency type.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public SetupModule_ProvideGetDashboardUseCaseFactory(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetDashboardUseCase get() {
    // There is no memoization here: two get() calls make two module calls and two rounds of
    // provider lookups, so whether callers receive one shared object depends on the module and the
    // providers.
    return Preconditions.checkNotNull(module.provideGetDashboardUseCase(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupModule_ProvideGetDashboardUseCaseFactory create(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new SetupModule_ProvideGetDashboardUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Static form for callers that already hold the module and its three arguments; the null check
   * matches get().
   */
  public static GetDashboardUseCase proxyProvideGetDashboardUseCase(SetupModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(instance.provideGetDashboardUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
