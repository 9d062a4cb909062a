/*
 * Supplies UploadBackgroundUseCase objects by calling SetupModule.provideUploadFileUseCase with a
 * SubscribeOn, an ObserveOn and a HomeRepository. The constructor keeps the module and three
 * providers, and each get() resolves them and delegates, failing on a null result. The output
 * fills the uploadBackgroundUseCaseProvider slot of SetupModule_ProvideSetupPresenterFactory.
 * proxyProvideUploadFileUseCase makes the same call with instances the caller already holds.
 */
package co.allelix.solargaps.presentation.onboarding.setup.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.UploadBackgroundUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupModule_ProvideUploadFileUseCaseFactory
    implements Factory<UploadBackgroundUseCase> {
  private final SetupModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  /**
   * Same repository type as the dashboard factory's dependency, resolved separately on every get()
   * through this provider.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public SetupModule_ProvideUploadFileUseCaseFactory(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public UploadBackgroundUseCase get() {
    // The module method is named provideUploadFileUseCase but its result is bound as
    // UploadBackgroundUseCase, so consumers request that type.
    return Preconditions.checkNotNull(module.provideUploadFileUseCase(subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupModule_ProvideUploadFileUseCaseFactory create(SetupModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new SetupModule_ProvideUploadFileUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  public static UploadBackgroundUseCase proxyProvideUploadFileUseCase(SetupModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
    // Bypasses all three providers; the caller must supply non-null arguments only if the module
    // itself requires them, since only the result is checked.
    return Preconditions.checkNotNull(instance.provideUploadFileUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
