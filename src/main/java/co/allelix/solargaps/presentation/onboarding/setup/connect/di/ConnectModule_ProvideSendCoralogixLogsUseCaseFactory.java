/*
 * Builds SendCoralogixLogsUseCase objects for the connect screen's graph by calling
 * ConnectModule.provideSendCoralogixLogsUseCase with a SubscribeOn, an ObserveOn and a
 * CoralogixRepository. The module and providers are fixed at construction. Each get() resolves the
 * three providers, delegates to the module and checks the result for null. The static proxy does
 * the same with direct arguments. SetupModule has a factory of the same shape that yields the same
 * use case type through its own module.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di;

import co.allelix.solargaps.data.repository.CoralogixRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideSendCoralogixLogsUseCaseFactory
    implements Factory<SendCoralogixLogsUseCase> {
  private final ConnectModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Unlike the other connect factories, this one draws on the CoralogixRepository provider rather
   * than BleRepository.
   */
  private final Provider<CoralogixRepository> coralogixRepositoryProvider;

  public ConnectModule_ProvideSendCoralogixLogsUseCaseFactory(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.coralogixRepositoryProvider = coralogixRepositoryProvider;
  }

  @Override
  public SendCoralogixLogsUseCase get() {
    // The providers are read left to right, scheduler providers first, so any side effects of
    // resolving them happen in that order on every call.
    return Preconditions.checkNotNull(module.provideSendCoralogixLogsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), coralogixRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectModule_ProvideSendCoralogixLogsUseCaseFactory create(ConnectModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    // The static entry point only wraps the constructor and resolves nothing, which lets a factory
    // be built before its providers can supply values.
    return new ConnectModule_ProvideSendCoralogixLogsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, coralogixRepositoryProvider);
  }

  public static SendCoralogixLogsUseCase proxyProvideSendCoralogixLogsUseCase(ConnectModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, CoralogixRepository coralogixRepository) {
    return Preconditions.checkNotNull(instance.provideSendCoralogixLogsUseCase(subscribeOn, observeOn, coralogixRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
