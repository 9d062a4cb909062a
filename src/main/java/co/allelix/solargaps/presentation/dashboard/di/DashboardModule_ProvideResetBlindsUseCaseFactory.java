/*
 * Backs the ResetBlindsUseCase binding with DashboardModule.provideResetBlindsUseCase. A get()
 * call fetches subscribeOn, observeOn and the BlindsRepository from their providers in that order,
 * hands them to the module and returns its result after a null check. No value is remembered, so
 * two get() calls mean two module calls. The static proxy makes the same module call with
 * instances given directly.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.BlindsRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.blinds.ResetBlindsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ResetBlindsUseCase from DashboardModule, with its schedulers and BlindsRepository from their own providers.
 */
@SuppressWarnings("all")
public final class DashboardModule_ProvideResetBlindsUseCaseFactory implements Factory<ResetBlindsUseCase> {
  private final DashboardModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<BlindsRepository> blindsRepositoryProvider;

  /**
   * Holds the providers themselves, not their values, which is what lets each get() resolve them
   * afresh.
   */
  public DashboardModule_ProvideResetBlindsUseCaseFactory(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.blindsRepositoryProvider = blindsRepositoryProvider;
  }

  @Override
  public ResetBlindsUseCase get() {
    // A failing provider stops the call before the module runs; a null module result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideResetBlindsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), blindsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardModule_ProvideResetBlindsUseCaseFactory create(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    return new DashboardModule_ProvideResetBlindsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, blindsRepositoryProvider);
  }

  /**
   * Takes resolved objects, so no provider is touched; a null result still throws.
   */
  public static ResetBlindsUseCase proxyProvideResetBlindsUseCase(DashboardModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BlindsRepository blindsRepository) {
    return Preconditions.checkNotNull(
        instance.provideResetBlindsUseCase(subscribeOn, observeOn, blindsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
