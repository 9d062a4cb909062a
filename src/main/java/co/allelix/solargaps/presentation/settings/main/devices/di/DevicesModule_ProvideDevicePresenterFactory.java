/*
 * Builds a DevicesPresenter by passing a ResetBlindUseCase and a GetAllRoomsUseCase to
 * DevicesModule.provideDevicePresenter. The instance method get resolves both arguments from
 * stored Providers on every call, while the static proxy takes arguments that are already built,
 * and both reject a null result. The create method only wraps the constructor.
 */
package co.allelix.solargaps.presentation.settings.main.devices.di;

import co.allelix.solargaps.domain.blinds.ResetBlindUseCase;
import co.allelix.solargaps.domain.home.GetAllRoomsUseCase;
import co.allelix.solargaps.presentation.settings.main.devices.DevicesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesModule_ProvideDevicePresenterFactory implements Factory<DevicesPresenter<DevicesPresenter.DevicesView>> {
  private final DevicesModule module;

  private final Provider<ResetBlindUseCase> resetBlindUseCaseProvider;

  private final Provider<GetAllRoomsUseCase> getAllRoomsUseCaseProvider;

  public DevicesModule_ProvideDevicePresenterFactory(DevicesModule module,
      Provider<ResetBlindUseCase> resetBlindUseCaseProvider,
      Provider<GetAllRoomsUseCase> getAllRoomsUseCaseProvider) {
    this.module = module;
    this.resetBlindUseCaseProvider = resetBlindUseCaseProvider;
    this.getAllRoomsUseCaseProvider = getAllRoomsUseCaseProvider;
  }

  @Override
  public DevicesPresenter<DevicesPresenter.DevicesView> get() {
    // Arguments are fetched in parameter order, the reset use case first, and a null from the
    // module raises a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(module.provideDevicePresenter(resetBlindUseCaseProvider.get(), getAllRoomsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DevicesModule_ProvideDevicePresenterFactory create(DevicesModule module,
      Provider<ResetBlindUseCase> resetBlindUseCaseProvider,
      Provider<GetAllRoomsUseCase> getAllRoomsUseCaseProvider) {
    return new DevicesModule_ProvideDevicePresenterFactory(module, resetBlindUseCaseProvider, getAllRoomsUseCaseProvider);
  }

  /**
   * Skips the Providers, so the caller must build both use cases itself.
   */
  public static DevicesPresenter<DevicesPresenter.DevicesView> proxyProvideDevicePresenter(
      DevicesModule instance, ResetBlindUseCase resetBlindUseCase,
      GetAllRoomsUseCase getAllRoomsUseCase) {
    return Preconditions.checkNotNull(instance.provideDevicePresenter(resetBlindUseCase, getAllRoomsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
