/*
 * Supplies an OperateSocketUseCase through OperationModule.provideControlSocketsUseCase. That
 * module method receives SubscribeOn, ObserveOn and a LocalSocketsManager. The get method obtains
 * all three from providers when it is called. The static proxy lets a caller pass them in
 * directly. Both paths reject a null use case.
 */
package co.allelix.solargaps.presentation.operation.di;

import co.allelix.solargaps.data.repository.LocalSocketsManager;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.sockets.OperateSocketUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * No result is cached, so each get call goes back to the module.
 */
public final class OperationModule_ProvideControlSocketsUseCaseFactory implements Factory<OperateSocketUseCase> {
  private final OperationModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<LocalSocketsManager> socketsManagerProvider;

  public OperationModule_ProvideControlSocketsUseCaseFactory(OperationModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<LocalSocketsManager> socketsManagerProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.socketsManagerProvider = socketsManagerProvider;
  }

  @Override
  public OperateSocketUseCase get() {
    // Providers are invoked left to right, subscribeOn, observeOn, then socketsManager, and a
    // throw from one prevents the rest. A null from the module becomes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideControlSocketsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), socketsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OperationModule_ProvideControlSocketsUseCaseFactory create(OperationModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<LocalSocketsManager> socketsManagerProvider) {
    return new OperationModule_ProvideControlSocketsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, socketsManagerProvider);
  }

  /**
   * Same module call and null check as get, but for callers that already have the three
   * dependencies rather than providers.
   */
  public static OperateSocketUseCase proxyProvideControlSocketsUseCase(OperationModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, LocalSocketsManager socketsManager) {
    return Preconditions.checkNotNull(instance.provideControlSocketsUseCase(subscribeOn, observeOn, socketsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
