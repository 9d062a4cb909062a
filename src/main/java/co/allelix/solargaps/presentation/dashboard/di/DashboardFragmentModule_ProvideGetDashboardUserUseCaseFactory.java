/*
 * Supplies a RequestDashboardUseCase by taking a SubscribeOn, an ObserveOn and a HomeRepository
 * from providers and passing them to DashboardFragmentModule.provideGetDashboardUserUseCase.
 * Nothing is resolved at construction, whether through the constructor or through create. Every
 * get call asks each provider again and calls the module again, so this class holds no instance
 * between calls.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFragmentModule_ProvideGetDashboardUserUseCaseFactory
    implements Factory<RequestDashboardUseCase> {
  /**
   * Module whose provideGetDashboardUserUseCase builds the RequestDashboardUseCase returned by
   * get.
   */
  private final DashboardFragmentModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public DashboardFragmentModule_ProvideGetDashboardUserUseCaseFactory(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * The three providers are asked left to right, and an exception from one skips the rest. A null
   * return from the module makes checkNotNull throw a NullPointerException with the message below.
   */
  @Override
  public RequestDashboardUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetDashboardUserUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardFragmentModule_ProvideGetDashboardUserUseCaseFactory create(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new DashboardFragmentModule_ProvideGetDashboardUserUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Runs the same module call and null check as get, but accepts ready dependencies instead of
   * providers.
   */
  public static RequestDashboardUseCase proxyProvideGetDashboardUserUseCase(
      DashboardFragmentModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      HomeRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideGetDashboardUserUseCase(subscribeOn, observeOn, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
