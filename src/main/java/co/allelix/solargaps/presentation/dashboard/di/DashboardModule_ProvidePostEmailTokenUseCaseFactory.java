/*
 * Adapts DashboardModule.providePostEmailTokenUseCase to Dagger's Factory interface for
 * PostEmailTokenUseCase. The instance holds providers rather than values, so each get() fetches
 * two schedulers and an AuthRepository again and calls the module again; nothing is cached here.
 * The static proxy makes the same module call with instances the caller supplies.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.user.PostEmailTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PostEmailTokenUseCase from DashboardModule, with its schedulers and AuthRepository from their own providers.
 */
@SuppressWarnings("all")
public final class DashboardModule_ProvidePostEmailTokenUseCaseFactory implements Factory<PostEmailTokenUseCase> {
  /**
   * Called on every get(), so any state it keeps is shared by all calls.
   */
  private final DashboardModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public DashboardModule_ProvidePostEmailTokenUseCaseFactory(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Each call runs all three providers before the module; a null result throws
   * NullPointerException with the message below rather than being returned.
   */
  @Override
  public PostEmailTokenUseCase get() {
    return Preconditions.checkNotNull(
        module.providePostEmailTokenUseCase(subscribeOnProvider.get(), observeOnProvider.get(), authRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardModule_ProvidePostEmailTokenUseCaseFactory create(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new DashboardModule_ProvidePostEmailTokenUseCaseFactory(module, subscribeOnProvider, observeOnProvider, authRepositoryProvider);
  }

  /**
   * Skips the providers; it suits code that already holds the three objects, and it still rejects
   * a null result.
   */
  public static PostEmailTokenUseCase proxyProvidePostEmailTokenUseCase(DashboardModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, AuthRepository authRepository) {
    return Preconditions.checkNotNull(
        instance.providePostEmailTokenUseCase(subscribeOn, observeOn, authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
