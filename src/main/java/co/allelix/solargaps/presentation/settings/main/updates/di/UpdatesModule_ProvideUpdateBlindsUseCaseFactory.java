/*
 * Produces UpdateBlindsUseCase objects through UpdatesModule.provideUpdateBlindsUseCase, built
 * from a SubscribeOn, an ObserveOn and a BlindsRepository rather than the HomeRepository its
 * sibling factories use. The constructor stores the module and three providers. get() pulls one
 * value from each provider per call and hands them to the module, refusing a null use case. create
 * and the static proxy method offer the same construction and call in static form.
 */
package co.allelix.solargaps.presentation.settings.main.updates.di;

import co.allelix.solargaps.data.repository.BlindsRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.blinds.UpdateBlindsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesModule_ProvideUpdateBlindsUseCaseFactory implements Factory<UpdateBlindsUseCase> {
  private final UpdatesModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<BlindsRepository> blindsRepositoryProvider;

  public UpdatesModule_ProvideUpdateBlindsUseCaseFactory(UpdatesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.blindsRepositoryProvider = blindsRepositoryProvider;
  }

  @Override
  public UpdateBlindsUseCase get() {
    // The providers are consulted on every call in parameter order. Whether the results are shared
    // instances depends on those providers. A null from provideUpdateBlindsUseCase ends in
    // NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideUpdateBlindsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), blindsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatesModule_ProvideUpdateBlindsUseCaseFactory create(UpdatesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    return new UpdatesModule_ProvideUpdateBlindsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, blindsRepositoryProvider);
  }

  /**
   * A direct call path for callers that have concrete dependencies instead of providers. It
   * performs the same null check as get().
   */
  public static UpdateBlindsUseCase proxyProvideUpdateBlindsUseCase(UpdatesModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BlindsRepository blindsRepository) {
    return Preconditions.checkNotNull(
        instance.provideUpdateBlindsUseCase(subscribeOn, observeOn, blindsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
