/*
 * Builds a SendCoralogixLogsUseCase on request. It pulls the two scheduler objects and a
 * CoralogixRepository from their providers and gives them to
 * EntryModule.provideSendCoralogixLogsUseCase. Nothing is cached here, so any reuse of an instance
 * depends on the module method or the providers. A static proxy method offers the same build with
 * ready-made arguments.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.CoralogixRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideSendCoralogixLogsUseCaseFactory implements Factory<SendCoralogixLogsUseCase> {
  /**
   * Owner of provideSendCoralogixLogsUseCase. Every get() call goes through this one module
   * object.
   */
  private final EntryModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Read anew on each get(), so whether the repository is shared depends on how this provider was
   * bound.
   */
  private final Provider<CoralogixRepository> coralogixRepositoryProvider;

  public EntryModule_ProvideSendCoralogixLogsUseCaseFactory(EntryModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.coralogixRepositoryProvider = coralogixRepositoryProvider;
  }

  @Override
  public SendCoralogixLogsUseCase get() {
    // Resolves subscribeOn, then observeOn, then the repository, and calls the module method. A
    // null result raises a NullPointerException with the quoted message rather than being
    // returned.
    return Preconditions.checkNotNull(module.provideSendCoralogixLogsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), coralogixRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. It stores the four arguments without checking them.
   */
  public static EntryModule_ProvideSendCoralogixLogsUseCaseFactory create(EntryModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<CoralogixRepository> coralogixRepositoryProvider) {
    return new EntryModule_ProvideSendCoralogixLogsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, coralogixRepositoryProvider);
  }

  /**
   * Skips the providers and applies the same non-null rule to the module's result.
   */
  public static SendCoralogixLogsUseCase proxyProvideSendCoralogixLogsUseCase(EntryModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, CoralogixRepository coralogixRepository) {
    return Preconditions.checkNotNull(instance.provideSendCoralogixLogsUseCase(subscribeOn, observeOn, coralogixRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
