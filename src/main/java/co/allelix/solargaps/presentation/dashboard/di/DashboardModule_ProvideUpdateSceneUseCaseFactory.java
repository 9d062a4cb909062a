/*
 * Connects UpdateSceneUseCase to DashboardModule.provideUpdateSceneUseCase, which takes two
 * schedulers and a HomeRepository. get() resolves all three providers on every call and asks the
 * module again, so whether instances repeat depends on the providers and the module, not on this
 * class. The static proxy skips the providers and accepts the objects directly; each path
 * null-checks the module's result.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.scenes.UpdateSceneUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UpdateSceneUseCase from DashboardModule, with its schedulers and HomeRepository from their own providers.
 */
@SuppressWarnings("all")
public final class DashboardModule_ProvideUpdateSceneUseCaseFactory implements Factory<UpdateSceneUseCase> {
  /**
   * Shared by every get(); its provideUpdateSceneUseCase is the only source of results.
   */
  private final DashboardModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  /**
   * Plain assignment; nothing is resolved until get() runs.
   */
  public DashboardModule_ProvideUpdateSceneUseCaseFactory(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public UpdateSceneUseCase get() {
    // Argument order follows the module method: subscribeOn, observeOn, then the repository; a
    // null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUpdateSceneUseCase(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardModule_ProvideUpdateSceneUseCaseFactory create(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new DashboardModule_ProvideUpdateSceneUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * Static path with no providers, for code already holding all three arguments.
   */
  public static UpdateSceneUseCase proxyProvideUpdateSceneUseCase(DashboardModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    return Preconditions.checkNotNull(
        instance.provideUpdateSceneUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
