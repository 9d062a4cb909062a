/*
 * Builds the SettingsMainPresenter by passing one GetUserAvatarUseCase to
 * SettingsMainModule.provideSettingsMainPresenter. get pulls the use case from its Provider at
 * call time and the static proxy accepts it directly, and both reject a null presenter.
 * SettingsMainFragment_MembersInjector expects a Provider of this same presenter type.
 */
package co.allelix.solargaps.presentation.settings.main.di;

import co.allelix.solargaps.domain.user.GetUserAvatarUseCase;
import co.allelix.solargaps.presentation.settings.main.SettingsMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsMainModule_ProvideSettingsMainPresenterFactory implements Factory<SettingsMainPresenter<SettingsMainPresenter.SettingsMainView>> {
  private final SettingsMainModule module;

  private final Provider<GetUserAvatarUseCase> getUserAvatarUseCaseProvider;

  public SettingsMainModule_ProvideSettingsMainPresenterFactory(SettingsMainModule module,
      Provider<GetUserAvatarUseCase> getUserAvatarUseCaseProvider) {
    this.module = module;
    this.getUserAvatarUseCaseProvider = getUserAvatarUseCaseProvider;
  }

  @Override
  public SettingsMainPresenter<SettingsMainPresenter.SettingsMainView> get() {
    // This factory keeps no instance, so each get call asks the module for a presenter again.
    return Preconditions.checkNotNull(module.provideSettingsMainPresenter(getUserAvatarUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsMainModule_ProvideSettingsMainPresenterFactory create(
      SettingsMainModule module, Provider<GetUserAvatarUseCase> getUserAvatarUseCaseProvider) {
    return new SettingsMainModule_ProvideSettingsMainPresenterFactory(module, getUserAvatarUseCaseProvider);
  }

  /**
   * For callers that already hold the use case; a null presenter throws a NullPointerException
   * carrying the message.
   */
  public static SettingsMainPresenter<SettingsMainPresenter.SettingsMainView> proxyProvideSettingsMainPresenter(
      SettingsMainModule instance, GetUserAvatarUseCase getUserAvatarUseCase) {
    return Preconditions.checkNotNull(instance.provideSettingsMainPresenter(getUserAvatarUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
