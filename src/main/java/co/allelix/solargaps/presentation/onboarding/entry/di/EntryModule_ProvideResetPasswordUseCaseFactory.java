/*
 * Supplies a ResetPasswordUseCase by resolving a subscribe scheduler, an observe scheduler and an
 * AuthRepository from three providers and passing them to EntryModule.provideResetPasswordUseCase.
 * No built instance is kept, so every get() runs the module method again. The static create method
 * and the constructor do the same job, and the static proxy method serves callers that already
 * hold the three dependencies.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.user.ResetPasswordUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideResetPasswordUseCaseFactory implements Factory<ResetPasswordUseCase> {
  /**
   * Module whose method builds the use case. It is stored as given and not checked here, so a null
   * module only fails once get() runs.
   */
  private final EntryModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public EntryModule_ProvideResetPasswordUseCaseFactory(EntryModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    // Each call reads the three providers in the module method's argument order. If the module
    // returns null, checkNotNull throws a NullPointerException with this message instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(module.provideResetPasswordUseCase(subscribeOnProvider.get(), observeOnProvider.get(), authRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EntryModule_ProvideResetPasswordUseCaseFactory create(EntryModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new EntryModule_ProvideResetPasswordUseCaseFactory(module, subscribeOnProvider, observeOnProvider, authRepositoryProvider);
  }

  /**
   * Applies the same null check as get(), but takes the dependencies directly, so no provider is
   * consulted.
   */
  public static ResetPasswordUseCase proxyProvideResetPasswordUseCase(EntryModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, AuthRepository authRepository) {
    return Preconditions.checkNotNull(instance.provideResetPasswordUseCase(subscribeOn, observeOn, authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
