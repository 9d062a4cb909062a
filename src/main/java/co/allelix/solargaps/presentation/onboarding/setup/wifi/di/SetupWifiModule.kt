/*
 * Provides the wifi setup presenter and the three use cases it needs, each scoped with PerActivity
 * so the component holding this module keeps one instance of each. The scan and connect use cases
 * work through BleRepository, the log use case through CoralogixRepository, and all three take the
 * same SubscribeOn and ObserveOn types. The presenter gets these scoped instances, so its dispose
 * calls act on the same objects that Dagger holds.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi.di

import android.content.Context

import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.data.repository.CoralogixRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.connect.ConnectWifiUseCase
import co.allelix.solargaps.domain.connect.GetWifiUseCase
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.setup.wifi.SetupWifiPresenter
import co.allelix.solargaps.presentation.onboarding.setup.wifi.SetupWifiPresenterImpl

import dagger.Module
import dagger.Provides

@Module
class SetupWifiModule {

    /**
     * Typed with the base SetupWifiView, so the fragment gets the presenter through the interface
     * and not through SetupWifiPresenterImpl.
     */
    @PerActivity
    @Provides
    fun provideSetupWifiPresenter(
        context: Context,
        getWifiUseCase: GetWifiUseCase,
        connectWifiUseCase: ConnectWifiUseCase,
        sendCoralogixLogsUseCase: SendCoralogixLogsUseCase
    ): SetupWifiPresenter<SetupWifiPresenter.SetupWifiView> =
        SetupWifiPresenterImpl(
            context,
            getWifiUseCase,
            connectWifiUseCase,
            sendCoralogixLogsUseCase
        )

    /**
     * provide business logic of fetching wifi list data
     * */
    @PerActivity
    @Provides
    fun provideGetWifiUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        bleRepository: BleRepository
    ) = GetWifiUseCase(subscribeOn, observeOn, bleRepository)

    /**
     * provide business logic of connection data
     * */
    @PerActivity
    @Provides
    fun provideConnectToWifiUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        bleRepository: BleRepository
    ) = ConnectWifiUseCase(subscribeOn, observeOn, bleRepository)


    /**
     * Builds the log upload use case used by sendLogs; as in the providers above, the return type
     * is inferred from the constructor call.
     */
    @PerActivity
    @Provides
    fun provideSendCoralogixLogsUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        coralogixRepository: CoralogixRepository
    ) = SendCoralogixLogsUseCase(subscribeOn, observeOn, coralogixRepository)
}
