/*
 * Wires the dashboard screen's dependencies for Dagger. One provider builds the dashboard
 * presenter from seventeen use cases, and the other providers build use cases, including every one
 * the presenter takes. Each use case is constructed from the same three kinds of input: a
 * SubscribeOn, an ObserveOn and one repository. None of these inputs are provided here, so Dagger
 * must get them from other modules or components. Every provider carries the PerActivity scope, so
 * Dagger keeps one instance of each per component of that scope.
 */
package co.allelix.solargaps.presentation.dashboard.di

import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.data.repository.ImagesRepository
import co.allelix.solargaps.data.repository.RoomRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.blinds.ResetBlindsUseCase
import co.allelix.solargaps.domain.home.CreateHomeUseCase
import co.allelix.solargaps.domain.home.CreateSceneUseCase
import co.allelix.solargaps.domain.home.DeleteHomeUseCase
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.home.UpdateHomeUseCase
import co.allelix.solargaps.domain.home.UploadBackgroundUseCase
import co.allelix.solargaps.domain.rooms.CreateManyRoomsUseCase
import co.allelix.solargaps.domain.rooms.DeleteRoomUseCase
import co.allelix.solargaps.domain.rooms.RoomOrderUseCase
import co.allelix.solargaps.domain.scenes.DeleteSceneUseCase
import co.allelix.solargaps.domain.scenes.UpdateSceneUseCase
import co.allelix.solargaps.domain.user.PostEmailTokenUseCase
import co.allelix.solargaps.domain.user.PutPasswordUseCase
import co.allelix.solargaps.domain.user.ResetPasswordUseCase
import co.allelix.solargaps.domain.user.UpdateUserUseCase
import co.allelix.solargaps.domain.user.UploadUserAvatarUseCase
import co.allelix.solargaps.presentation.dashboard.DashboardActivityPresenter
import co.allelix.solargaps.presentation.dashboard.DashboardActivityPresenterImpl
import co.allelix.solargaps.presentation.di.PerActivity

import dagger.Module
import dagger.Provides

/**
 * Dagger matches bindings on return type alone, and the method names play no part. A second method
 * returning one of these types within the same component would be reported as a duplicate binding.
 */
@Module
class DashboardModule {

    /**
     * The return type is the interface, so injection sites ask for
     * DashboardActivityPresenter<DashboardActivityView> and never see the Impl class. Dagger fills
     * each use case parameter from the provider below that returns that type.
     */
    @PerActivity
    @Provides
    fun provideDashboardActivityPresenter(createHomeUseCase: CreateHomeUseCase,
                                          updateHomeUseCase: UpdateHomeUseCase,
                                          uploadBackgroundUseCase: UploadBackgroundUseCase,
                                          deleteHomeUseCase: DeleteHomeUseCase,
                                          deleteRoomUseCase: DeleteRoomUseCase,
                                          resetBlindsUseCase: ResetBlindsUseCase,
                                          deleteSceneUseCase: DeleteSceneUseCase,
                                          getDashboardUseCase: GetDashboardUseCase,
                                          createSceneUseCase: CreateSceneUseCase,
                                          updateSceneUseCase: UpdateSceneUseCase,
                                          uploadUserAvatarUseCase: UploadUserAvatarUseCase,
                                          roomOrderUseCase: RoomOrderUseCase,
                                          getBackgroundImageUseCase: GetBackgroundImageUseCase,
                                          updateUserUseCase: UpdateUserUseCase,
                                          putPasswordUseCase: PutPasswordUseCase,
                                          createManyRoomsUseCase: CreateManyRoomsUseCase,
                                          postEmailTokenUseCase: PostEmailTokenUseCase): DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView> {
        // Arguments are positional and must follow the constructor's order, not this method's
        // parameter list. Here putPasswordUseCase is passed before updateUserUseCase, the reverse
        // of how they are declared above. When adding or moving a use case, match the constructor
        // signature. A type mismatch shows up as a compile error.
        return DashboardActivityPresenterImpl(createHomeUseCase,
                updateHomeUseCase,
                uploadBackgroundUseCase,
                deleteHomeUseCase,
                deleteRoomUseCase,
                resetBlindsUseCase,
                deleteSceneUseCase,
                getDashboardUseCase,
                createSceneUseCase,
                updateSceneUseCase,
                uploadUserAvatarUseCase,
                roomOrderUseCase,
                getBackgroundImageUseCase,
                putPasswordUseCase,
                updateUserUseCase,
                createManyRoomsUseCase,
                postEmailTokenUseCase
        )
    }

    /**
     * The method name mentions a file, but the bound type is UploadBackgroundUseCase. This is what
     * the presenter's uploadBackgroundUseCase parameter receives, and it works through
     * HomeRepository.
     */
    @PerActivity
    @Provides
    fun provideUploadFileUseCase(subscribeOn: SubscribeOn,
                                 observeOn: ObserveOn,
                                 homeRepository: HomeRepository): UploadBackgroundUseCase {
        return UploadBackgroundUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * Despite its name, this binds CreateHomeUseCase, which the presenter receives as
     * createHomeUseCase.
     */
    @PerActivity
    @Provides
    fun provideUploadHome(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): CreateHomeUseCase {
        return CreateHomeUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * Together with the create, update and upload-background providers, this gives the presenter
     * four home use cases that all use the same HomeRepository binding.
     */
    @PerActivity
    @Provides
    fun provideDeleteHomeUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): DeleteHomeUseCase {
        return DeleteHomeUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideUpdateHomeUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): UpdateHomeUseCase {
        return UpdateHomeUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * Room deletion goes through RoomRepository, not HomeRepository, as do room ordering and bulk
     * room creation further down.
     */
    @PerActivity
    @Provides
    fun provideDeleteRoomUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, roomRepository: RoomRepository): DeleteRoomUseCase {
        return DeleteRoomUseCase(subscribeOn, observeOn, roomRepository)
    }

    /**
     * This is the only provider here that takes BlindsRepository.
     */
    @PerActivity
    @Provides
    fun provideResetBlindsUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, blindsRepository: BlindsRepository): ResetBlindsUseCase {
        return ResetBlindsUseCase(subscribeOn, observeOn, blindsRepository)
    }

    /**
     * Scene deletion, creation and update are all built on HomeRepository rather than a separate
     * scene repository.
     */
    @PerActivity
    @Provides
    fun provideDeleteSceneUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): DeleteSceneUseCase {
        return DeleteSceneUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * The name mentions a database, but the binding is simply GetDashboardUseCase. Where the
     * dashboard data comes from is decided by the use case and HomeRepository, not by this module.
     */
    @PerActivity
    @Provides
    fun provideGetDashboardFromDbUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): GetDashboardUseCase {
        return GetDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideCreateSceneUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): CreateSceneUseCase {
        return CreateSceneUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideUpdateSceneUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): UpdateSceneUseCase {
        return UpdateSceneUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * Avatar upload uses ImagesRepository, while the background upload above goes through
     * HomeRepository.
     */
    @PerActivity
    @Provides
    fun provideUploadUserAvatarUseCase(subscribeOn: SubscribeOn,
                                       observeOn: ObserveOn,
                                       imagesRepository: ImagesRepository): UploadUserAvatarUseCase {
        return UploadUserAvatarUseCase(subscribeOn, observeOn, imagesRepository)
    }

    /**
     * This binds RoomOrderUseCase, which the presenter receives as roomOrderUseCase.
     */
    @PerActivity
    @Provides
    fun provideOrderUseCase(subscribeOn: SubscribeOn,
                            observeOn: ObserveOn,
                            roomRepository: RoomRepository): RoomOrderUseCase {
        return RoomOrderUseCase(subscribeOn, observeOn, roomRepository)
    }

    /**
     * This binds GetBackgroundImageUseCase on HomeRepository, sharing that repository with the
     * background upload provider.
     */
    @PerActivity
    @Provides
    fun provideGetBackgroundUseCase(subscribeOn: SubscribeOn,
                                    observeOn: ObserveOn,
                                    homeRepository: HomeRepository): GetBackgroundImageUseCase {
        return GetBackgroundImageUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * UpdateUserUseCase, PostEmailTokenUseCase, ResetPasswordUseCase and PutPasswordUseCase are
     * all built on AuthRepository.
     */
    @PerActivity
    @Provides
    fun provideUpdateUserUseCase(subscribeOn: SubscribeOn,
                                 observeOn: ObserveOn,
                                 authRepository: AuthRepository): UpdateUserUseCase {
        return UpdateUserUseCase(subscribeOn, observeOn, authRepository)
    }

    @PerActivity
    @Provides
    fun providePostEmailTokenUseCase(subscribeOn: SubscribeOn,
                                     observeOn: ObserveOn,
                                     authRepository: AuthRepository): PostEmailTokenUseCase {
        return PostEmailTokenUseCase(subscribeOn, observeOn, authRepository)
    }

    @PerActivity
    @Provides
    fun provideResetPasswordUseCase(subscribeOn: SubscribeOn,
                                    observeOn: ObserveOn,
                                    authRepository: AuthRepository): ResetPasswordUseCase {
        return ResetPasswordUseCase(subscribeOn, observeOn, authRepository)
    }

    /**
     * The presenter receives this as putPasswordUseCase, which is passed positionally before
     * updateUserUseCase in the constructor call above.
     */
    @PerActivity
    @Provides
    fun providePutPasswordUseCase(subscribeOn: SubscribeOn,
                                    observeOn: ObserveOn,
                                    authRepository: AuthRepository): PutPasswordUseCase {
        return PutPasswordUseCase(subscribeOn, observeOn, authRepository)
    }

    /**
     * The name says room, but the bound type is CreateManyRoomsUseCase. The presenter's
     * createManyRoomsUseCase parameter is resolved by that type.
     */
    @PerActivity
    @Provides
    fun provideCreateRoomUseCase(subscribeOn: SubscribeOn,
                                 observeOn: ObserveOn,
                                 roomRepository: RoomRepository): CreateManyRoomsUseCase {
        return CreateManyRoomsUseCase(subscribeOn, observeOn, roomRepository)
    }
}
