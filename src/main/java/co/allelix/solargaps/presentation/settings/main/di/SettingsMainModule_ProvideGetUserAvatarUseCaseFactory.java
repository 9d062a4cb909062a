/*
 * Supplies a GetUserAvatarUseCase by calling SettingsMainModule.provideGetUserAvatarUseCase with a
 * SubscribeOn, an ObserveOn and an ImagesRepository. The get method resolves the three inputs from
 * Providers whenever it runs, and the static proxy takes them as given. Either way, a null from
 * the module is rejected. SettingsMainModule_ProvideSettingsMainPresenterFactory takes a Provider
 * of this use case type as its only input.
 */
package co.allelix.solargaps.presentation.settings.main.di;

import co.allelix.solargaps.data.repository.ImagesRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.user.GetUserAvatarUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsMainModule_ProvideGetUserAvatarUseCaseFactory implements Factory<GetUserAvatarUseCase> {
  private final SettingsMainModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<ImagesRepository> imagesRepositoryProvider;

  /**
   * Holds the module and providers without invoking them, so building the factory creates no
   * dependencies.
   */
  public SettingsMainModule_ProvideGetUserAvatarUseCaseFactory(SettingsMainModule module,
      Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider,
      Provider<ImagesRepository> imagesRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
  }

  @Override
  public GetUserAvatarUseCase get() {
    // Arguments go to the module in the order subscribeOn, observeOn, imagesRepository; a null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetUserAvatarUseCase(subscribeOnProvider.get(), observeOnProvider.get(), imagesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsMainModule_ProvideGetUserAvatarUseCaseFactory create(
      SettingsMainModule module, Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<ImagesRepository> imagesRepositoryProvider) {
    return new SettingsMainModule_ProvideGetUserAvatarUseCaseFactory(module, subscribeOnProvider, observeOnProvider, imagesRepositoryProvider);
  }

  /**
   * Bypasses the Providers while keeping the same null check.
   */
  public static GetUserAvatarUseCase proxyProvideGetUserAvatarUseCase(SettingsMainModule instance,
      SubscribeOn subscribeOn, ObserveOn observeOn, ImagesRepository imagesRepository) {
    return Preconditions.checkNotNull(instance.provideGetUserAvatarUseCase(subscribeOn, observeOn, imagesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
