/*
 * Supplies an ActivateSceneUseCase by taking a SubscribeOn, an ObserveOn and a HomeRepository from
 * their providers and passing them to DashboardFragmentModule.provideActivateSceneUseCase. The
 * constructor, and the static create that wraps it, only store the module and providers, so
 * nothing is resolved until get runs. Each get call asks every provider again and calls the module
 * method again. The class keeps no built instance of its own.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.scenes.ActivateSceneUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFragmentModule_ProvideActivateSceneUseCaseFactory
    implements Factory<ActivateSceneUseCase> {
  /**
   * Module whose provide method builds the use case; get calls it on every request.
   */
  private final DashboardFragmentModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public DashboardFragmentModule_ProvideActivateSceneUseCaseFactory(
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
   * Providers are asked in argument order (subscribe, observe, repository), so if one throws, the
   * later ones are never asked. A null from the module makes checkNotNull throw a
   * NullPointerException carrying the message below, so callers never receive null.
   */
  @Override
  public ActivateSceneUseCase get() {
    return Preconditions.checkNotNull(
        module.provideActivateSceneUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardFragmentModule_ProvideActivateSceneUseCaseFactory create(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new DashboardFragmentModule_ProvideActivateSceneUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Runs the same module call and null check as get, for callers that already hold the three
   * dependencies rather than providers.
   */
  public static ActivateSceneUseCase proxyProvideActivateSceneUseCase(
      DashboardFragmentModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      HomeRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideActivateSceneUseCase(subscribeOn, observeOn, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
