/*
 * Supplies the Dagger bindings for the setup flow: a presenter built from four setup use cases
 * plus a logging use case. Three of those use cases share HomeRepository, room ordering uses
 * RoomRepository and logging uses CoralogixRepository, each also taking the SubscribeOn and
 * ObserveOn schedulers from the surrounding graph. All bindings are @PerActivity, so one component
 * instance hands out a single presenter and a single copy of each use case.
 */
package co.allelix.solargaps.presentation.onboarding.setup.di

import co.allelix.solargaps.data.repository.CoralogixRepository
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.data.repository.RoomRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.home.CreateHomeUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.home.UploadBackgroundUseCase
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase
import co.allelix.solargaps.domain.rooms.RoomOrderUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.setup.SetupPresenter
import co.allelix.solargaps.presentation.onboarding.setup.SetupPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class SetupModule {

    @PerActivity
    @Provides
    fun provideSetupPresenter(
        createHomeUseCase: CreateHomeUseCase,
        uploadBackgroundUseCase: UploadBackgroundUseCase,
        getDashboardUseCase: GetDashboardUseCase,
        roomOrderUseCase: RoomOrderUseCase,
        sendCoralogixLogsUseCase: SendCoralogixLogsUseCase

    ): SetupPresenter<SetupPresenter.SetupView> {
        // Arguments are positional and must follow SetupPresenterImpl's constructor order; callers
        // request the SetupPresenter interface type.
        return SetupPresenterImpl(
            createHomeUseCase,
            uploadBackgroundUseCase,
            getDashboardUseCase,
            roomOrderUseCase,
            sendCoralogixLogsUseCase
        )
    }

    /**
     * Dagger picks this provider by its UploadBackgroundUseCase return type; the method name plays
     * no part in resolution.
     */
    @PerActivity
    @Provides
    fun provideUploadFileUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        homeRepository: HomeRepository,
    ): UploadBackgroundUseCase {
        return UploadBackgroundUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideUploadHome(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        homeRepository: HomeRepository,
    ): CreateHomeUseCase {
        return CreateHomeUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideGetDashboardUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        homeRepository: HomeRepository,
    ): GetDashboardUseCase {
        return GetDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideOrderUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        roomRepository: RoomRepository,
    ): RoomOrderUseCase {
        return RoomOrderUseCase(subscribeOn, observeOn, roomRepository)
    }

    /**
     * Matches ConnectModule's logging provider; each subcomponent that installs one of these
     * modules builds its own instance.
     */
    @PerActivity
    @Provides
    fun provideSendCoralogixLogsUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        coralogixRepository: CoralogixRepository
    ): SendCoralogixLogsUseCase {
        return SendCoralogixLogsUseCase(subscribeOn, observeOn, coralogixRepository)
    }
}
