/*
 * Gives the setup graph its own SendCoralogixLogsUseCase through
 * SetupModule.provideSendCoralogixLogsUseCase, with a SubscribeOn, an ObserveOn and a
 * CoralogixRepository as inputs. The constructor only stores the module and providers. Each get()
 * resolves all three and delegates, rejecting a null result. The static proxy takes the
 * dependencies directly. Its output matches the sendCoralogixLogsUseCaseProvider slot of
 * SetupModule_ProvideSetupPresenterFactory, and it mirrors the ConnectModule factory of the same
 * name.
 */
package co.allelix.solargaps.presentation.onboarding.setup.di;

import co.allelix.solargaps.data.repository.CoralogixRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupModule_ProvideSendCoralogixLogsUseCaseFactory
    implements Factory<SendCoralogixLogsUseCase> {
  /**
   * Tied to SetupModule, not ConnectModule, so changing which module builds the logs use case in
   * this graph means changing this field's type and the call in get().
   */
  private final SetupModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<CoralogixRepository> coralogixRepositoryProvider;

  public SetupModule_ProvideSendCoralogixLogsUseCaseFactory(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.coralogixRepositoryProvider = coralogixRepositoryProvider;
  }

  @Override
  public SendCoralogixLogsUseCase get() {
    // Provider values are taken afresh on every call and passed positionally: scheduler for
    // subscription first, then for observation, then the repository.
    return Preconditions.checkNotNull(module.provideSendCoralogixLogsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), coralogixRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupModule_ProvideSendCoralogixLogsUseCaseFactory create(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    // Builds the factory without touching any provider, so wiring order among factories does not
    // matter until get() runs.
    return new SetupModule_ProvideSendCoralogixLogsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, coralogixRepositoryProvider);
  }

  public static SendCoralogixLogsUseCase proxyProvideSendCoralogixLogsUseCase(SetupModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, CoralogixRepository coralogixRepository) {
    // Same contract as get(): a null from the module throws NullPointerException carrying the
    // message shown.
    return Preconditions.checkNotNull(instance.provideSendCoralogixLogsUseCase(subscribeOn, observeOn, coralogixRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
