/*
 * Supplies a SendCoralogixLogsUseCase from SetupWifiModule.provideSendCoralogixLogsUseCase, which
 * receives two schedulers and a CoralogixRepository. Unlike the Wi-Fi use case factories beside
 * it, this one depends on the Coralogix repository, not the BLE one. The get method pulls each
 * input from a provider when it is called. The static proxy accepts the inputs directly. Both
 * paths stop a null result with an exception.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi.di;

import co.allelix.solargaps.data.repository.CoralogixRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The use case is not stored here, so each get call produces whatever a fresh module call returns.
 */
public final class SetupWifiModule_ProvideSendCoralogixLogsUseCaseFactory implements Factory<SendCoralogixLogsUseCase> {
  private final SetupWifiModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<CoralogixRepository> coralogixRepositoryProvider;

  public SetupWifiModule_ProvideSendCoralogixLogsUseCaseFactory(SetupWifiModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.coralogixRepositoryProvider = coralogixRepositoryProvider;
  }

  @Override
  public SendCoralogixLogsUseCase get() {
    // The three providers are called left to right before the module runs, so a provider failure
    // means the module method is never reached. A null return becomes a NullPointerException with
    // the message given.
    return Preconditions.checkNotNull(module.provideSendCoralogixLogsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), coralogixRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupWifiModule_ProvideSendCoralogixLogsUseCaseFactory create(SetupWifiModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    return new SetupWifiModule_ProvideSendCoralogixLogsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, coralogixRepositoryProvider);
  }

  /**
   * Lets a caller that already has the schedulers and the repository get the use case without
   * providers. The same null check applies as in get.
   */
  public static SendCoralogixLogsUseCase proxyProvideSendCoralogixLogsUseCase(SetupWifiModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, CoralogixRepository coralogixRepository) {
    return Preconditions.checkNotNull(instance.provideSendCoralogixLogsUseCase(subscribeOn, observeOn, coralogixRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
