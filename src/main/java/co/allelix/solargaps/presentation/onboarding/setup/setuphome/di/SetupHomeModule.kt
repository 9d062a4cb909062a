/*
 * Supplies Dagger with the setup-home presenter and the two use cases it depends on, each built
 * from scheduler bindings and a repository. All three bindings are per-activity scoped, so each is
 * created once per component and then reused.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome.di

import co.allelix.solargaps.data.repository.CoralogixRepository
import co.allelix.solargaps.data.repository.RoomRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase
import co.allelix.solargaps.domain.rooms.CreateOneRoomUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomePresenter
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomePresenterImpl

import dagger.Module
import dagger.Provides

/**
 * Dependency injection module to inject layer dependencies to the SetupHome layer.
 */
@Module
class SetupHomeModule {

    /**
     * Dagger fills both parameters from the providers below, so the presenter receives the same
     * scoped use case instances.
     */
    @Provides
    @PerActivity
    fun provideSetupHomePresenter(
            createOneRoomUseCase: CreateOneRoomUseCase, sendCoralogixLogsUseCase: SendCoralogixLogsUseCase)
            : SetupHomePresenter<SetupHomePresenter.SetupHomeView> =
            SetupHomePresenterImpl(
                    createOneRoomUseCase, sendCoralogixLogsUseCase
            )

    @Provides
    @PerActivity
    fun provideCreateOneRoomUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, roomRepository: RoomRepository)
            : CreateOneRoomUseCase = CreateOneRoomUseCase(subscribeOn, observeOn,roomRepository)

    /**
     * SubscribeOn, ObserveOn and the repositories have no provider in this module, so Dagger must
     * resolve them from the parent graph.
     */
    @Provides
    @PerActivity
    fun provideSendCoralogixLogsUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, coralogixRepository: CoralogixRepository)
            : SendCoralogixLogsUseCase = SendCoralogixLogsUseCase(subscribeOn, observeOn,coralogixRepository)

}
