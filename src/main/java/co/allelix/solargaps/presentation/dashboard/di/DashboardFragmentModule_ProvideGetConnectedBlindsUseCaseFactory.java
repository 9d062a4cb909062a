/*
 * Supplies a GetConnectedBlindsUseCase built by
 * DashboardFragmentModule.provideGetConnectedBlindsUseCase from a single LocalSocketsManager.
 * Unlike the scheduler-based factories here, no SubscribeOn or ObserveOn is passed. The manager is
 * fetched from its provider on every get call, not at construction.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.LocalSocketsManager;
import co.allelix.solargaps.domain.blinds.GetConnectedBlindsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFragmentModule_ProvideGetConnectedBlindsUseCaseFactory
    implements Factory<GetConnectedBlindsUseCase> {
  private final DashboardFragmentModule module;

  /**
   * Only dependency; read inside get, so the constructor never triggers its creation.
   */
  private final Provider<LocalSocketsManager> localSocketsManagerProvider;

  public DashboardFragmentModule_ProvideGetConnectedBlindsUseCaseFactory(
      DashboardFragmentModule module, Provider<LocalSocketsManager> localSocketsManagerProvider) {
    this.module = module;
    this.localSocketsManagerProvider = localSocketsManagerProvider;
  }

  /**
   * Asks the provider, hands the manager to the module, and throws a NullPointerException with the
   * message below if the module returns null.
   */
  @Override
  public GetConnectedBlindsUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetConnectedBlindsUseCase(localSocketsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardFragmentModule_ProvideGetConnectedBlindsUseCaseFactory create(
      DashboardFragmentModule module, Provider<LocalSocketsManager> localSocketsManagerProvider) {
    return new DashboardFragmentModule_ProvideGetConnectedBlindsUseCaseFactory(
        module, localSocketsManagerProvider);
  }

  /**
   * Same module call and null check as get, taking an already built LocalSocketsManager.
   */
  public static GetConnectedBlindsUseCase proxyProvideGetConnectedBlindsUseCase(
      DashboardFragmentModule instance, LocalSocketsManager localSocketsManager) {
    return Preconditions.checkNotNull(
        instance.provideGetConnectedBlindsUseCase(localSocketsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
