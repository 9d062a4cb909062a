/*
 * Supplies a DeleteSocketsUseCase by calling OperationModule.provideDeleteSocketsUseCase with two
 * schedulers and the shared LocalSocketsManager type. The control and open socket factories in
 * this package take that same set of inputs. The get method resolves the inputs from providers on
 * each call. The static proxy accepts resolved values. Either path throws when the module returns
 * null.
 */
package co.allelix.solargaps.presentation.operation.di;

import co.allelix.solargaps.data.repository.LocalSocketsManager;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.sockets.DeleteSocketsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Carries only the module and providers, never the use case itself, so repeated get calls repeat
 * the module call.
 */
public final class OperationModule_ProvideDeleteSocketsUseCaseFactory implements Factory<DeleteSocketsUseCase> {
  private final OperationModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<LocalSocketsManager> socketsManagerProvider;

  public OperationModule_ProvideDeleteSocketsUseCaseFactory(OperationModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<LocalSocketsManager> socketsManagerProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.socketsManagerProvider = socketsManagerProvider;
  }

  @Override
  public DeleteSocketsUseCase get() {
    // The three providers run in argument order before the module does. If
    // provideDeleteSocketsUseCase returns null, checkNotNull raises NullPointerException with the
    // message.
    return Preconditions.checkNotNull(module.provideDeleteSocketsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), socketsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OperationModule_ProvideDeleteSocketsUseCaseFactory create(OperationModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<LocalSocketsManager> socketsManagerProvider) {
    return new OperationModule_ProvideDeleteSocketsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, socketsManagerProvider);
  }

  /**
   * Bypasses providers for callers holding the scheduler and socket manager instances, with the
   * same null rejection as get.
   */
  public static DeleteSocketsUseCase proxyProvideDeleteSocketsUseCase(OperationModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, LocalSocketsManager socketsManager) {
    return Preconditions.checkNotNull(instance.provideDeleteSocketsUseCase(subscribeOn, observeOn, socketsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
