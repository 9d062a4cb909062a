/*
 * Builds the dashboard activity presenter, typed for a DashboardActivityView, by handing seventeen
 * use cases to DashboardModule.provideDashboardActivityPresenter. Construction, through the
 * constructor or the static create, only records the module and one provider per use case, so no
 * use case is obtained until get() is called. get() resolves every provider, calls the module once
 * and refuses a null presenter. The static proxy method performs the same module call and null
 * check when the caller has already resolved all seventeen use cases itself, so no provider is
 * involved.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.domain.blinds.ResetBlindsUseCase;
import co.allelix.solargaps.domain.home.CreateHomeUseCase;
import co.allelix.solargaps.domain.home.CreateSceneUseCase;
import co.allelix.solargaps.domain.home.DeleteHomeUseCase;
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;
import co.allelix.solargaps.domain.home.UpdateHomeUseCase;
import co.allelix.solargaps.domain.home.UploadBackgroundUseCase;
import co.allelix.solargaps.domain.rooms.CreateManyRoomsUseCase;
import co.allelix.solargaps.domain.rooms.DeleteRoomUseCase;
import co.allelix.solargaps.domain.rooms.RoomOrderUseCase;
import co.allelix.solargaps.domain.scenes.DeleteSceneUseCase;
import co.allelix.solargaps.domain.scenes.UpdateSceneUseCase;
import co.allelix.solargaps.domain.user.PostEmailTokenUseCase;
import co.allelix.solargaps.domain.user.PutPasswordUseCase;
import co.allelix.solargaps.domain.user.UpdateUserUseCase;
import co.allelix.solargaps.domain.user.UploadUserAvatarUseCase;
import co.allelix.solargaps.presentation.dashboard.DashboardActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class is final and holds only final fields, so an instance keeps the same module and
 * providers for its whole lifetime.
 */
@SuppressWarnings("all")
public final class DashboardModule_ProvideDashboardActivityPresenterFactory implements Factory<DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView>> {
  /**
   * Module used by get(). The static proxy takes its own module instance and does not read this
   * field.
   */
  private final DashboardModule module;

  /**
   * One provider per use case follows, seventeen in all, drawn from the imported domain packages
   * home, rooms, blinds, scenes and user. Each is read only inside get(), never at construction.
   */
  private final Provider<CreateHomeUseCase> createHomeUseCaseProvider;

  private final Provider<UpdateHomeUseCase> updateHomeUseCaseProvider;

  private final Provider<UploadBackgroundUseCase> uploadBackgroundUseCaseProvider;

  private final Provider<DeleteHomeUseCase> deleteHomeUseCaseProvider;

  private final Provider<DeleteRoomUseCase> deleteRoomUseCaseProvider;

  private final Provider<ResetBlindsUseCase> resetBlindsUseCaseProvider;

  private final Provider<DeleteSceneUseCase> deleteSceneUseCaseProvider;

  private final Provider<GetDashboardUseCase> getDashboardUseCaseProvider;

  private final Provider<CreateSceneUseCase> createSceneUseCaseProvider;

  private final Provider<UpdateSceneUseCase> updateSceneUseCaseProvider;

  private final Provider<UploadUserAvatarUseCase> uploadUserAvatarUseCaseProvider;

  private final Provider<RoomOrderUseCase> roomOrderUseCaseProvider;

  private final Provider<GetBackgroundImageUseCase> getBackgroundImageUseCaseProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  private final Provider<PutPasswordUseCase> putPasswordUseCaseProvider;

  private final Provider<CreateManyRoomsUseCase> createManyRoomsUseCaseProvider;

  private final Provider<PostEmailTokenUseCase> postEmailTokenUseCaseProvider;

  /**
   * Takes the module followed by the seventeen providers in a fixed order that create mirrors
   * exactly. Every provider has a distinct type, so passing two of them in swapped slots fails to
   * compile instead of miswiring silently.
   */
  public DashboardModule_ProvideDashboardActivityPresenterFactory(DashboardModule module,
      Provider<CreateHomeUseCase> createHomeUseCaseProvider,
      Provider<UpdateHomeUseCase> updateHomeUseCaseProvider,
      Provider<UploadBackgroundUseCase> uploadBackgroundUseCaseProvider,
      Provider<DeleteHomeUseCase> deleteHomeUseCaseProvider,
      Provider<DeleteRoomUseCase> deleteRoomUseCaseProvider,
      Provider<ResetBlindsUseCase> resetBlindsUseCaseProvider,
      Provider<DeleteSceneUseCase> deleteSceneUseCaseProvider,
      Provider<GetDashboardUseCase> getDashboardUseCaseProvider,
      Provider<CreateSceneUseCase> createSceneUseCaseProvider,
      Provider<UpdateSceneUseCase> updateSceneUseCaseProvider,
      Provider<UploadUserAvatarUseCase> uploadUserAvatarUseCaseProvider,
      Provider<RoomOrderUseCase> roomOrderUseCaseProvider,
      Provider<GetBackgroundImageUseCase> getBackgroundImageUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<PutPasswordUseCase> putPasswordUseCaseProvider,
      Provider<CreateManyRoomsUseCase> createManyRoomsUseCaseProvider,
      Provider<PostEmailTokenUseCase> postEmailTokenUseCaseProvider) {
    // Stores references only and checks no provider for null. A null provider therefore surfaces
    // as a NullPointerException on the first get(), not here.
    this.module = module;
    this.createHomeUseCaseProvider = createHomeUseCaseProvider;
    this.updateHomeUseCaseProvider = updateHomeUseCaseProvider;
    this.uploadBackgroundUseCaseProvider = uploadBackgroundUseCaseProvider;
    this.deleteHomeUseCaseProvider = deleteHomeUseCaseProvider;
    this.deleteRoomUseCaseProvider = deleteRoomUseCaseProvider;
    this.resetBlindsUseCaseProvider = resetBlindsUseCaseProvider;
    this.deleteSceneUseCaseProvider = deleteSceneUseCaseProvider;
    this.getDashboardUseCaseProvider = getDashboardUseCaseProvider;
    this.createSceneUseCaseProvider = createSceneUseCaseProvider;
    this.updateSceneUseCaseProvider = updateSceneUseCaseProvider;
    this.uploadUserAvatarUseCaseProvider = uploadUserAvatarUseCaseProvider;
    this.roomOrderUseCaseProvider = roomOrderUseCaseProvider;
    this.getBackgroundImageUseCaseProvider = getBackgroundImageUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.putPasswordUseCaseProvider = putPasswordUseCaseProvider;
    this.createManyRoomsUseCaseProvider = createManyRoomsUseCaseProvider;
    this.postEmailTokenUseCaseProvider = postEmailTokenUseCaseProvider;
  }

  /**
   * Calls into the module afresh each time it runs and keeps no cached instance. Whether the same
   * presenter comes back twice depends on the module method, not on this class.
   */
  @Override
  public DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView> get() {
    // All seventeen provider get() calls run left to right in parameter order before the module
    // method starts. If any provider throws, no presenter is built and the later providers are
    // never asked. A null presenter from the module becomes a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideDashboardActivityPresenter(createHomeUseCaseProvider.get(), updateHomeUseCaseProvider.get(), uploadBackgroundUseCaseProvider.get(), deleteHomeUseCaseProvider.get(), deleteRoomUseCaseProvider.get(), resetBlindsUseCaseProvider.get(), deleteSceneUseCaseProvider.get(), getDashboardUseCaseProvider.get(), createSceneUseCaseProvider.get(), updateSceneUseCaseProvider.get(), uploadUserAvatarUseCaseProvider.get(), roomOrderUseCaseProvider.get(), getBackgroundImageUseCaseProvider.get(), updateUserUseCaseProvider.get(), putPasswordUseCaseProvider.get(), createManyRoomsUseCaseProvider.get(), postEmailTokenUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor with the same arguments in the same
   * order. It adds no checks and no caching.
   */
  public static DashboardModule_ProvideDashboardActivityPresenterFactory create(
      DashboardModule module, Provider<CreateHomeUseCase> createHomeUseCaseProvider,
      Provider<UpdateHomeUseCase> updateHomeUseCaseProvider,
      Provider<UploadBackgroundUseCase> uploadBackgroundUseCaseProvider,
      Provider<DeleteHomeUseCase> deleteHomeUseCaseProvider,
      Provider<DeleteRoomUseCase> deleteRoomUseCaseProvider,
      Provider<ResetBlindsUseCase> resetBlindsUseCaseProvider,
      Provider<DeleteSceneUseCase> deleteSceneUseCaseProvider,
      Provider<GetDashboardUseCase> getDashboardUseCaseProvider,
      Provider<CreateSceneUseCase> createSceneUseCaseProvider,
      Provider<UpdateSceneUseCase> updateSceneUseCaseProvider,
      Provider<UploadUserAvatarUseCase> uploadUserAvatarUseCaseProvider,
      Provider<RoomOrderUseCase> roomOrderUseCaseProvider,
      Provider<GetBackgroundImageUseCase> getBackgroundImageUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<PutPasswordUseCase> putPasswordUseCaseProvider,
      Provider<CreateManyRoomsUseCase> createManyRoomsUseCaseProvider,
      Provider<PostEmailTokenUseCase> postEmailTokenUseCaseProvider) {
    // Passes the arguments through unchanged, in the order the constructor declares them.
    return new DashboardModule_ProvideDashboardActivityPresenterFactory(module, createHomeUseCaseProvider, updateHomeUseCaseProvider, uploadBackgroundUseCaseProvider, deleteHomeUseCaseProvider, deleteRoomUseCaseProvider, resetBlindsUseCaseProvider, deleteSceneUseCaseProvider, getDashboardUseCaseProvider, createSceneUseCaseProvider, updateSceneUseCaseProvider, uploadUserAvatarUseCaseProvider, roomOrderUseCaseProvider, getBackgroundImageUseCaseProvider, updateUserUseCaseProvider, putPasswordUseCaseProvider, createManyRoomsUseCaseProvider, postEmailTokenUseCaseProvider);
  }

  /**
   * Lets a caller that already holds concrete use cases build the presenter without providers.
   * instance is the module to call, and no argument is checked for null before the module sees it.
   */
  public static DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView> proxyProvideDashboardActivityPresenter(
      DashboardModule instance, CreateHomeUseCase createHomeUseCase,
      UpdateHomeUseCase updateHomeUseCase, UploadBackgroundUseCase uploadBackgroundUseCase,
      DeleteHomeUseCase deleteHomeUseCase, DeleteRoomUseCase deleteRoomUseCase,
      ResetBlindsUseCase resetBlindsUseCase, DeleteSceneUseCase deleteSceneUseCase,
      GetDashboardUseCase getDashboardUseCase, CreateSceneUseCase createSceneUseCase,
      UpdateSceneUseCase updateSceneUseCase, UploadUserAvatarUseCase uploadUserAvatarUseCase,
      RoomOrderUseCase roomOrderUseCase, GetBackgroundImageUseCase getBackgroundImageUseCase,
      UpdateUserUseCase updateUserUseCase, PutPasswordUseCase putPasswordUseCase,
      CreateManyRoomsUseCase createManyRoomsUseCase, PostEmailTokenUseCase postEmailTokenUseCase) {
    // Same null guard as get(): a null return from the module throws a NullPointerException with
    // the message below, so callers can rely on a non-null presenter.
    return Preconditions.checkNotNull(
        instance.provideDashboardActivityPresenter(createHomeUseCase, updateHomeUseCase, uploadBackgroundUseCase, deleteHomeUseCase, deleteRoomUseCase, resetBlindsUseCase, deleteSceneUseCase, getDashboardUseCase, createSceneUseCase, updateSceneUseCase, uploadUserAvatarUseCase, roomOrderUseCase, getBackgroundImageUseCase, updateUserUseCase, putPasswordUseCase, createManyRoomsUseCase, postEmailTokenUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
