/*
 * Produces a SendCoralogixLogsUseCase from SetupHomeModule.provideSendCoralogixLogsUseCase,
 * feeding it a SubscribeOn, an ObserveOn and a CoralogixRepository. The factory is built once
 * through create or the constructor and stores only providers. No dependency is resolved until
 * get() runs.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome.di;

import co.allelix.solargaps.data.repository.CoralogixRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupHomeModule_ProvideSendCoralogixLogsUseCaseFactory implements Factory<SendCoralogixLogsUseCase> {
  private final SetupHomeModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Supplies the repository passed as the third argument. It is read on every get() and not cached
   * here.
   */
  private final Provider<CoralogixRepository> coralogixRepositoryProvider;

  public SetupHomeModule_ProvideSendCoralogixLogsUseCaseFactory(SetupHomeModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.coralogixRepositoryProvider = coralogixRepositoryProvider;
  }

  @Override
  public SendCoralogixLogsUseCase get() {
    // SubscribeOn and ObserveOn are fetched before the repository. If the module returns null, the
    // call fails at once with a NullPointerException bearing the message below.
    return Preconditions.checkNotNull(
        module.provideSendCoralogixLogsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), coralogixRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupHomeModule_ProvideSendCoralogixLogsUseCaseFactory create(SetupHomeModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    return new SetupHomeModule_ProvideSendCoralogixLogsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, coralogixRepositoryProvider);
  }

  /**
   * Serves callers with ready instances: it calls the same module method with the same null check,
   * without touching any provider.
   */
  public static SendCoralogixLogsUseCase proxyProvideSendCoralogixLogsUseCase(SetupHomeModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, CoralogixRepository coralogixRepository) {
    return Preconditions.checkNotNull(instance.provideSendCoralogixLogsUseCase(subscribeOn, observeOn, coralogixRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
