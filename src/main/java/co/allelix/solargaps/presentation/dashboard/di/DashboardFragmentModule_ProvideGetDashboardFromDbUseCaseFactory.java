/*
 * Supplies a GetDashboardUseCase by taking a SubscribeOn, an ObserveOn and a HomeRepository from
 * providers and passing them to DashboardFragmentModule.provideGetDashboardFromDbUseCase. The
 * constructor and create only keep references, so resolving happens in get. Each get call asks all
 * three providers again and calls the module again, with no result cached here.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFragmentModule_ProvideGetDashboardFromDbUseCaseFactory
    implements Factory<GetDashboardUseCase> {
  /**
   * Module whose provideGetDashboardFromDbUseCase is called on every get.
   */
  private final DashboardFragmentModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public DashboardFragmentModule_ProvideGetDashboardFromDbUseCaseFactory(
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
   * Providers are asked in argument order, schedulers before the repository. A null result is
   * rejected by checkNotNull with a NullPointerException and the message below.
   */
  @Override
  public GetDashboardUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetDashboardFromDbUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardFragmentModule_ProvideGetDashboardFromDbUseCaseFactory create(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new DashboardFragmentModule_ProvideGetDashboardFromDbUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Same module call and null check as get, for callers that hold the three dependencies directly.
   */
  public static GetDashboardUseCase proxyProvideGetDashboardFromDbUseCase(
      DashboardFragmentModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      HomeRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideGetDashboardFromDbUseCase(subscribeOn, observeOn, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
