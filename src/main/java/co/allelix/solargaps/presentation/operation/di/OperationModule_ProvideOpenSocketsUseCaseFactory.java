/*
 * Supplies an OpenLocalSocketsUseCase from OperationModule.provideOpenSocketsUseCase. Its inputs
 * are SubscribeOn, ObserveOn and a LocalSocketsManager. The get method fetches them from providers
 * at call time. The static proxy takes them as arguments. A null result is refused on both paths.
 */
package co.allelix.solargaps.presentation.operation.di;

import co.allelix.solargaps.data.repository.LocalSocketsManager;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.sockets.OpenLocalSocketsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The built use case is not kept, so every get call reaches the module again.
 */
public final class OperationModule_ProvideOpenSocketsUseCaseFactory implements Factory<OpenLocalSocketsUseCase> {
  private final OperationModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<LocalSocketsManager> socketsManagerProvider;

  public OperationModule_ProvideOpenSocketsUseCaseFactory(OperationModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<LocalSocketsManager> socketsManagerProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.socketsManagerProvider = socketsManagerProvider;
  }

  @Override
  public OpenLocalSocketsUseCase get() {
    // Arguments are fetched subscribeOn first, then observeOn, then socketsManager, so a failure
    // in an earlier provider leaves later ones uncalled. A null module result throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(module.provideOpenSocketsUseCase(subscribeOnProvider.get(), observeOnProvider.get(), socketsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OperationModule_ProvideOpenSocketsUseCaseFactory create(OperationModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<LocalSocketsManager> socketsManagerProvider) {
    return new OperationModule_ProvideOpenSocketsUseCaseFactory(module, subscribeOnProvider, observeOnProvider, socketsManagerProvider);
  }

  /**
   * Creates the use case from ready instances, skipping providers, and checks for null exactly as
   * get does.
   */
  public static OpenLocalSocketsUseCase proxyProvideOpenSocketsUseCase(OperationModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, LocalSocketsManager socketsManager) {
    return Preconditions.checkNotNull(instance.provideOpenSocketsUseCase(subscribeOn, observeOn, socketsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
