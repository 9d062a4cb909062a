/*
 * Feeds UpdateUserUseCase into injection by way of DashboardModule.provideUpdateUserUseCase, with
 * two schedulers and an AuthRepository. The class stores providers, so each get() resolves them
 * and calls the module anew, returning whatever it builds without keeping it. The static proxy
 * calls the module with supplied instances. A null from the module becomes a NullPointerException
 * on both paths.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.user.UpdateUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UpdateUserUseCase from DashboardModule, with its schedulers and AuthRepository from their own providers.
 */
@SuppressWarnings("all")
public final class DashboardModule_ProvideUpdateUserUseCaseFactory implements Factory<UpdateUserUseCase> {
  private final DashboardModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Supplies the repository on each get(), after the two scheduler providers.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Stores the references without checking them for null.
   */
  public DashboardModule_ProvideUpdateUserUseCaseFactory(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public UpdateUserUseCase get() {
    // If a provider throws, the exception propagates and the module is not called.
    return Preconditions.checkNotNull(
        module.provideUpdateUserUseCase(subscribeOnProvider.get(), observeOnProvider.get(), authRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardModule_ProvideUpdateUserUseCaseFactory create(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new DashboardModule_ProvideUpdateUserUseCaseFactory(module, subscribeOnProvider, observeOnProvider, authRepositoryProvider);
  }

  public static UpdateUserUseCase proxyProvideUpdateUserUseCase(DashboardModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, AuthRepository authRepository) {
    // Like get() minus the provider lookups.
    return Preconditions.checkNotNull(
        instance.provideUpdateUserUseCase(subscribeOn, observeOn, authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
