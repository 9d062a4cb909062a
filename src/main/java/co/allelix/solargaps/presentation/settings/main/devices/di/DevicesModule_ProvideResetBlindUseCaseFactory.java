/*
 * Produces a ResetBlindUseCase by calling DevicesModule.provideResetBlindUseCase with a
 * SubscribeOn, an ObserveOn and a BlindsRepository. The get method resolves those three from its
 * Providers at call time, and the static proxy accepts them as plain arguments. Both paths refuse
 * a null result from the module. Nothing is cached here, so every get call reaches the module
 * method again.
 */
package co.allelix.solargaps.presentation.settings.main.devices.di;

import co.allelix.solargaps.data.repository.BlindsRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.blinds.ResetBlindUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesModule_ProvideResetBlindUseCaseFactory implements Factory<ResetBlindUseCase> {
  private final DevicesModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<BlindsRepository> blindsRepositoryProvider;

  /**
   * Stores the module and providers without calling them, so no dependency is created until get
   * runs.
   */
  public DevicesModule_ProvideResetBlindUseCaseFactory(DevicesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.blindsRepositoryProvider = blindsRepositoryProvider;
  }

  @Override
  public ResetBlindUseCase get() {
    // A null from provideResetBlindUseCase shows up here as a NullPointerException carrying the
    // message, never as a null use case.
    return Preconditions.checkNotNull(module.provideResetBlindUseCase(subscribeOnProvider.get(), observeOnProvider.get(), blindsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DevicesModule_ProvideResetBlindUseCaseFactory create(DevicesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    return new DevicesModule_ProvideResetBlindUseCaseFactory(module, subscribeOnProvider, observeOnProvider, blindsRepositoryProvider);
  }

  /**
   * Same null check as get, but the caller supplies the three dependencies directly.
   */
  public static ResetBlindUseCase proxyProvideResetBlindUseCase(DevicesModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BlindsRepository blindsRepository) {
    return Preconditions.checkNotNull(instance.provideResetBlindUseCase(subscribeOn, observeOn, blindsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
