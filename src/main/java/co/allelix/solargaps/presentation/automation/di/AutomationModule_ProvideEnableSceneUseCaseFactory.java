/*
 * Produces an EnableSceneUseCase through AutomationModule. The factory keeps the module plus
 * providers for the SubscribeOn scheduler, the ObserveOn scheduler and the HomeRepository. Each
 * get call draws one value from each provider, hands them to provideEnableSceneUseCase in that
 * order, and throws a NullPointerException if the module returns null. The static proxy runs the
 * same module call and null check on arguments the caller already has.
 */
package co.allelix.solargaps.presentation.automation.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.EnableSceneUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutomationModule_ProvideEnableSceneUseCaseFactory
    implements Factory<EnableSceneUseCase> {
  private final AutomationModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public AutomationModule_ProvideEnableSceneUseCaseFactory(
      AutomationModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public EnableSceneUseCase get() {
    // Nothing is cached, so two get calls ask the module twice; sharing one use case instance is
    // up to whoever holds this factory.
    return Preconditions.checkNotNull(
        module.provideEnableSceneUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor and calls no provider, so building the factory creates no use case.
   */
  public static AutomationModule_ProvideEnableSceneUseCaseFactory create(
      AutomationModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new AutomationModule_ProvideEnableSceneUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /** Proxies {@link AutomationModule#provideEnableSceneUseCase(SubscribeOn, ObserveOn, HomeRepository)}. */
  public static EnableSceneUseCase proxyProvideEnableSceneUseCase(
      AutomationModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      HomeRepository homeRepository) {
    // Skips the providers entirely. A null from the module still ends in a NullPointerException
    // with the same message.
    return Preconditions.checkNotNull(
        instance.provideEnableSceneUseCase(subscribeOn, observeOn, homeRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
