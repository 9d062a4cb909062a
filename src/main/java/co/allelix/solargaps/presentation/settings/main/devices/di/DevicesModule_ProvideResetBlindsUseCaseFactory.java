/*
 * Creates a ResetBlindsUseCase by giving DevicesModule.provideResetBlindsUseCase a SubscribeOn, an
 * ObserveOn and a BlindsRepository. Its inputs match those of the ResetBlindUseCase factory, but
 * it calls a different module method and returns a different type. get resolves each input from a
 * Provider on each call and the static proxy takes them directly. Both throw when the module
 * returns null.
 */
package co.allelix.solargaps.presentation.settings.main.devices.di;

import co.allelix.solargaps.data.repository.BlindsRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.blinds.ResetBlindsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesModule_ProvideResetBlindsUseCaseFactory implements Factory<ResetBlindsUseCase> {
  private final DevicesModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<BlindsRepository> blindsRepositoryProvider;

  /**
   * Only stores references; the same module instance is used for every get, so any state held
   * inside DevicesModule is shared across calls.
   */
  public DevicesModule_ProvideResetBlindsUseCaseFactory(DevicesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.blindsRepositoryProvider = blindsRepositoryProvider;
  }

  @Override
  public ResetBlindsUseCase get() {
    // Each call fetches fresh values from all three Providers and then checks the module's result;
    // null becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideResetBlindsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), blindsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DevicesModule_ProvideResetBlindsUseCaseFactory create(DevicesModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    return new DevicesModule_ProvideResetBlindsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, blindsRepositoryProvider);
  }

  /**
   * For callers that already hold the inputs; the null check matches get.
   */
  public static ResetBlindsUseCase proxyProvideResetBlindsUseCase(DevicesModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, BlindsRepository blindsRepository) {
    return Preconditions.checkNotNull(instance.provideResetBlindsUseCase(subscribeOn, observeOn, blindsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
