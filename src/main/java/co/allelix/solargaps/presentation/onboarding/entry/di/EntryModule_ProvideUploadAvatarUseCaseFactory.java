/*
 * Produces an UploadUserAvatarUseCase from EntryModule.provideUploadAvatarUseCase, feeding it a
 * SubscribeOn, an ObserveOn and an ImagesRepository taken from providers. Each get() asks every
 * provider once and calls the module method once, so two calls can yield two distinct use cases.
 * The static proxy method repeats the build for callers that already have the arguments.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.ImagesRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.user.UploadUserAvatarUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideUploadAvatarUseCaseFactory implements Factory<UploadUserAvatarUseCase> {
  /**
   * Module instance used by get(). The static proxy method ignores it and takes its own instance
   * parameter.
   */
  private final EntryModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<ImagesRepository> imagesRepositoryProvider;

  public EntryModule_ProvideUploadAvatarUseCaseFactory(EntryModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<ImagesRepository> imagesRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
  }

  @Override
  public UploadUserAvatarUseCase get() {
    // The argument order must match provideUploadAvatarUseCase's parameter list. A null return
    // from the module turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideUploadAvatarUseCase(subscribeOnProvider.get(), observeOnProvider.get(), imagesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a factory from the module and providers exactly as the constructor does. Nothing is
   * validated at this point.
   */
  public static EntryModule_ProvideUploadAvatarUseCaseFactory create(EntryModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<ImagesRepository> imagesRepositoryProvider) {
    return new EntryModule_ProvideUploadAvatarUseCaseFactory(module, subscribeOnProvider, observeOnProvider, imagesRepositoryProvider);
  }

  /**
   * The same null check as get() is applied to a direct call on the given module instance.
   */
  public static UploadUserAvatarUseCase proxyProvideUploadAvatarUseCase(EntryModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, ImagesRepository imagesRepository) {
    return Preconditions.checkNotNull(instance.provideUploadAvatarUseCase(subscribeOn, observeOn, imagesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
