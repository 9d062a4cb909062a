/*
 * Supplies the dashboard presenter, typed to DashboardView, by collecting eight dependencies from
 * providers and passing them to DashboardFragmentModule.provideDashboardFragmentPresenter. These
 * are an Android Context and seven use cases covering dashboard requests, dashboard reads, room
 * creation, blind energy, scene activation, background images and connected blinds. The
 * constructor and the static create only store the module and the providers, so no dependency is
 * built until get is called. Each get call asks all eight providers again and calls the module
 * again. Any reuse of the presenter therefore depends on the module method or on whoever wraps
 * this factory.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import android.content.Context;

import co.allelix.solargaps.domain.blinds.GetConnectedBlindsUseCase;
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase;
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase;
import co.allelix.solargaps.domain.home.GetBlindsEnergyUseCase;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;
import co.allelix.solargaps.domain.rooms.CreateManyRoomsUseCase;
import co.allelix.solargaps.domain.scenes.ActivateSceneUseCase;
import co.allelix.solargaps.presentation.dashboard.DashboardFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFragmentModule_ProvideDashboardFragmentPresenterFactory
    implements Factory<DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView>> {
  /**
   * Module that builds the presenter; it receives the resolved dependencies in the fixed order
   * used by get.
   */
  private final DashboardFragmentModule module;

  /**
   * Source of the Android Context, passed as the first argument to the module.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider;

  /**
   * The field is named for a database read, but its type is GetDashboardUseCase; get passes it as
   * the third argument.
   */
  private final Provider<GetDashboardUseCase> getDashboardFromDBUseCaseProvider;

  private final Provider<CreateManyRoomsUseCase> createManyRoomsUseCaseProvider;

  private final Provider<GetBlindsEnergyUseCase> getBlindsEnergyUseCaseProvider;

  private final Provider<ActivateSceneUseCase> activateSceneUseCaseProvider;

  private final Provider<GetBackgroundImageUseCase> getBackgroundImageUseCaseProvider;

  private final Provider<GetConnectedBlindsUseCase> getConnectedBlindsUseCaseProvider;

  /**
   * Parameter order here must match the order the caller uses, because four parameters would be
   * swapped silently if two same-shaped calls were mixed up; each provider has a distinct type, so
   * the compiler rejects a mismatch.
   */
  public DashboardFragmentModule_ProvideDashboardFragmentPresenterFactory(
      DashboardFragmentModule module,
      Provider<Context> contextProvider,
      Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider,
      Provider<GetDashboardUseCase> getDashboardFromDBUseCaseProvider,
      Provider<CreateManyRoomsUseCase> createManyRoomsUseCaseProvider,
      Provider<GetBlindsEnergyUseCase> getBlindsEnergyUseCaseProvider,
      Provider<ActivateSceneUseCase> activateSceneUseCaseProvider,
      Provider<GetBackgroundImageUseCase> getBackgroundImageUseCaseProvider,
      Provider<GetConnectedBlindsUseCase> getConnectedBlindsUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.requestDashboardUseCaseProvider = requestDashboardUseCaseProvider;
    this.getDashboardFromDBUseCaseProvider = getDashboardFromDBUseCaseProvider;
    this.createManyRoomsUseCaseProvider = createManyRoomsUseCaseProvider;
    this.getBlindsEnergyUseCaseProvider = getBlindsEnergyUseCaseProvider;
    this.activateSceneUseCaseProvider = activateSceneUseCaseProvider;
    this.getBackgroundImageUseCaseProvider = getBackgroundImageUseCaseProvider;
    this.getConnectedBlindsUseCaseProvider = getConnectedBlindsUseCaseProvider;
  }

  /**
   * The eight providers are asked left to right: context first, connected blinds last. If any
   * provider throws, those after it are not asked and no presenter is built. A null presenter from
   * the module makes checkNotNull throw a NullPointerException with the message below.
   */
  @Override
  public DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView> get() {
    return Preconditions.checkNotNull(
        module.provideDashboardFragmentPresenter(
            contextProvider.get(),
            requestDashboardUseCaseProvider.get(),
            getDashboardFromDBUseCaseProvider.get(),
            createManyRoomsUseCaseProvider.get(),
            getBlindsEnergyUseCaseProvider.get(),
            activateSceneUseCaseProvider.get(),
            getBackgroundImageUseCaseProvider.get(),
            getConnectedBlindsUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it takes the same nine arguments in the same order and
   * returns a new factory each time.
   */
  public static DashboardFragmentModule_ProvideDashboardFragmentPresenterFactory create(
      DashboardFragmentModule module,
      Provider<Context> contextProvider,
      Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider,
      Provider<GetDashboardUseCase> getDashboardFromDBUseCaseProvider,
      Provider<CreateManyRoomsUseCase> createManyRoomsUseCaseProvider,
      Provider<GetBlindsEnergyUseCase> getBlindsEnergyUseCaseProvider,
      Provider<ActivateSceneUseCase> activateSceneUseCaseProvider,
      Provider<GetBackgroundImageUseCase> getBackgroundImageUseCaseProvider,
      Provider<GetConnectedBlindsUseCase> getConnectedBlindsUseCaseProvider) {
    return new DashboardFragmentModule_ProvideDashboardFragmentPresenterFactory(
        module,
        contextProvider,
        requestDashboardUseCaseProvider,
        getDashboardFromDBUseCaseProvider,
        createManyRoomsUseCaseProvider,
        getBlindsEnergyUseCaseProvider,
        activateSceneUseCaseProvider,
        getBackgroundImageUseCaseProvider,
        getConnectedBlindsUseCaseProvider);
  }

  /**
   * Builds the presenter from dependencies the caller already holds, with the same argument order
   * and the same null check as get.
   */
  public static DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView>
      proxyProvideDashboardFragmentPresenter(
          DashboardFragmentModule instance,
          Context context,
          RequestDashboardUseCase requestDashboardUseCase,
          GetDashboardUseCase getDashboardFromDbUseCase,
          CreateManyRoomsUseCase createManyRoomsUseCase,
          GetBlindsEnergyUseCase getBlindsEnergyUseCase,
          ActivateSceneUseCase activateSceneUseCase,
          GetBackgroundImageUseCase getBackgroundImageUseCase,
          GetConnectedBlindsUseCase getConnectedBlindsUseCase) {
    return Preconditions.checkNotNull(
        instance.provideDashboardFragmentPresenter(
            context,
            requestDashboardUseCase,
            getDashboardFromDbUseCase,
            createManyRoomsUseCase,
            getBlindsEnergyUseCase,
            activateSceneUseCase,
            getBackgroundImageUseCase,
            getConnectedBlindsUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
