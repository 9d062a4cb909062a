/*
 * Produces RegisterBlindsUseCase as a Dagger Factory by handing a SubscribeOn, an ObserveOn and a
 * BlindsRepository to ConnectModule.registerBlindsUseCase. Construction only captures the module
 * and providers. get() pulls one value from each provider per call and returns the module's
 * result, throwing NullPointerException if that result is null. proxyRegisterBlindsUseCase runs
 * the same module call on instances already in hand.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di;

import co.allelix.solargaps.data.repository.BlindsRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.blinds.RegisterBlindsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_RegisterBlindsUseCaseFactory
    implements Factory<RegisterBlindsUseCase> {
  private final ConnectModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Supplies the BlindsRepository dependency; unlike the scheduler providers, it is specific to
   * this use case.
   */
  private final Provider<BlindsRepository> blindsRepositoryProvider;

  public ConnectModule_RegisterBlindsUseCaseFactory(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.blindsRepositoryProvider = blindsRepositoryProvider;
  }

  @Override
  public RegisterBlindsUseCase get() {
    // The module method here carries no provide prefix, so it is called as registerBlindsUseCase,
    // and the result is returned unchanged after the null check.
    return Preconditions.checkNotNull(module.registerBlindsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), blindsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectModule_RegisterBlindsUseCaseFactory create(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    return new ConnectModule_RegisterBlindsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, blindsRepositoryProvider);
  }

  public static RegisterBlindsUseCase proxyRegisterBlindsUseCase(ConnectModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BlindsRepository blindsRepository) {
    // Skips the providers entirely, so the caller must resolve the three dependencies itself and
    // in the module's parameter order.
    return Preconditions.checkNotNull(instance.registerBlindsUseCase(subscribeOn, observeOn, blindsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
