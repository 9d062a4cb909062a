/*
 * Tells Dagger how to build the dashboard fragment's presenter and the seven use cases it needs.
 * Dagger fills each presenter parameter from the use-case providers below, while Context, the
 * SubscribeOn and ObserveOn schedulers, the repositories and the socket managers must be bound
 * elsewhere in the graph. Every provider is PerActivity, so within one component instance each
 * object is built once and the same use case reaches the presenter on every injection.
 */
package co.allelix.solargaps.presentation.dashboard.di

import android.content.Context

import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.data.repository.LocalSocketsManager
import co.allelix.solargaps.data.repository.RoomRepository
import co.allelix.solargaps.data.repository.WebSocketManager
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.blinds.GetConnectedBlindsUseCase
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase
import co.allelix.solargaps.domain.home.GetBlindsEnergyUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.rooms.CreateManyRoomsUseCase
import co.allelix.solargaps.domain.scenes.ActivateSceneUseCase
import co.allelix.solargaps.presentation.dashboard.DashboardFragmentPresenter
import co.allelix.solargaps.presentation.dashboard.DashboardFragmentPresenterImpl
import co.allelix.solargaps.presentation.di.PerActivity

import dagger.Module
import dagger.Provides

@Module
class DashboardFragmentModule {

    /**
     * Returns the presenter as its interface type, so DashboardFragment depends only on
     * DashboardFragmentPresenter and the concrete class is chosen here.
     */
    @PerActivity
    @Provides
    fun provideDashboardFragmentPresenter(context: Context, requestDashboardUseCase: RequestDashboardUseCase,
                                          getDashboardFromDBUseCase: GetDashboardUseCase,
                                          createManyRoomsUseCase: CreateManyRoomsUseCase,
                                          getBlindsEnergyUseCase: GetBlindsEnergyUseCase,
                                          activateSceneUseCase: ActivateSceneUseCase,
                                          getBackgroundImageUseCase: GetBackgroundImageUseCase,
                                          getConnectedBlindsUseCase: GetConnectedBlindsUseCase
    ): DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView> {
        // Arguments are passed by position, so their order must match
        // DashboardFragmentPresenterImpl's constructor; getDashboardFromDBUseCase carries the
        // GetDashboardUseCase built by provideGetDashboardFromDbUseCase.
        return DashboardFragmentPresenterImpl(context, requestDashboardUseCase,
                getDashboardFromDBUseCase, createManyRoomsUseCase, getBlindsEnergyUseCase,activateSceneUseCase,
                getBackgroundImageUseCase, getConnectedBlindsUseCase)
    }

    /**
     * Dagger matches providers by return type, so this one supplies RequestDashboardUseCase
     * whatever the method name suggests.
     */
    @PerActivity
    @Provides
    fun provideGetDashboardUserUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): RequestDashboardUseCase {
        return RequestDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * Shares the same homeRepository binding as the request, scene and background use cases.
     */
    @PerActivity
    @Provides
    fun provideGetDashboardFromDbUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): GetDashboardUseCase {
        return GetDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * The only provider in this module that uses roomRepository.
     */
    @PerActivity
    @Provides
    fun provideCreateRoomUserUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, roomRepository: RoomRepository): CreateManyRoomsUseCase {
        return CreateManyRoomsUseCase(subscribeOn, observeOn, roomRepository)
    }

    /**
     * Energy data here comes from webSocketManager rather than from a repository.
     */
    @PerActivity
    @Provides
    fun provideGetEnergyUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, webSocketManager: WebSocketManager): GetBlindsEnergyUseCase {
        return GetBlindsEnergyUseCase(subscribeOn, observeOn, webSocketManager)
    }

    @PerActivity
    @Provides
    fun provideActivateSceneUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): ActivateSceneUseCase {
        return ActivateSceneUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideGetBackgroundUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): GetBackgroundImageUseCase {
        return GetBackgroundImageUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * Unlike the other use cases, this one takes no schedulers, only localSocketsManager.
     */
    @PerActivity
    @Provides
    fun provideGetConnectedBlindsUseCase(localSocketsManager: LocalSocketsManager): GetConnectedBlindsUseCase {
        return GetConnectedBlindsUseCase(localSocketsManager)
    }
}
