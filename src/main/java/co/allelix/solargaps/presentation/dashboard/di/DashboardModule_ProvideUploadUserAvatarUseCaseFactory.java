/*
 * Builds an UploadUserAvatarUseCase for Dagger by calling
 * DashboardModule.provideUploadUserAvatarUseCase. The module and three providers are fixed at
 * construction, and each get() pulls a SubscribeOn, an ObserveOn and an ImagesRepository from them
 * and passes all three to the module method. The static proxy method makes the same module call
 * with dependencies the caller has already resolved.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.ImagesRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.user.UploadUserAvatarUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideUploadUserAvatarUseCaseFactory implements Factory<UploadUserAvatarUseCase> {
  private final DashboardModule module;

  /**
   * The two scheduler providers and the repository provider are queried again on every get(),
   * because this class keeps no built use case of its own.
   */
  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<ImagesRepository> imagesRepositoryProvider;

  public DashboardModule_ProvideUploadUserAvatarUseCaseFactory(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<ImagesRepository> imagesRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
  }

  @Override
  public UploadUserAvatarUseCase get() {
    // Arguments are resolved left to right, so a provider that throws stops the call before the
    // module method runs. A null result from the module becomes a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(module.provideUploadUserAvatarUseCase(subscribeOnProvider.get(), observeOnProvider.get(), imagesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardModule_ProvideUploadUserAvatarUseCaseFactory create(DashboardModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<ImagesRepository> imagesRepositoryProvider) {
    return new DashboardModule_ProvideUploadUserAvatarUseCaseFactory(module, subscribeOnProvider, observeOnProvider, imagesRepositoryProvider);
  }

  /**
   * Skips the providers and the stored module, so a caller can build the use case from an explicit
   * module instance, with the same null check.
   */
  public static UploadUserAvatarUseCase proxyProvideUploadUserAvatarUseCase(DashboardModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, ImagesRepository imagesRepository) {
    return Preconditions.checkNotNull(instance.provideUploadUserAvatarUseCase(subscribeOn, observeOn, imagesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
