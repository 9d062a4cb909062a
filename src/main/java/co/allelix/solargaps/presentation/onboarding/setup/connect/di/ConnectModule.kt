/*
 * Supplies the Dagger bindings for the device-connect step: one presenter built from eight use
 * cases, each of which wraps a repository together with the SubscribeOn and ObserveOn schedulers.
 * Dagger resolves the presenter's parameters by calling the use-case providers below, so asking
 * for the presenter pulls in the whole chain. Every binding is @PerActivity, so within one
 * component instance each object is made once and the presenter shares the same use cases with any
 * other injectee. The schedulers and repositories are not provided here and must already be
 * available in the graph this module joins.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di

import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.data.repository.CoralogixRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.blinds.RegisterBlindsUseCase
import co.allelix.solargaps.domain.connect.ConnectDeviceUseCase
import co.allelix.solargaps.domain.connect.DeselectBlindUseCase
import co.allelix.solargaps.domain.connect.DisconnectDeviceUseCase
import co.allelix.solargaps.domain.connect.GetDeviceListUseCase
import co.allelix.solargaps.domain.connect.HandleConnectedDevicesUseCase
import co.allelix.solargaps.domain.connect.SelectBlindUseCase
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.setup.connect.ConnectPresenter
import co.allelix.solargaps.presentation.onboarding.setup.connect.ConnectPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class ConnectModule {

    /**
     * Arguments are positional, so their order must follow ConnectPresenterImpl's constructor; the
     * declared return type is the interface, which is what injection sites must request.
     */
    @PerActivity
    @Provides
    fun provideConnectPresenter(
        getDeviceListUseCase: GetDeviceListUseCase,
        connectDeviceUseCase: ConnectDeviceUseCase,
        disconnectDeviceUseCase: DisconnectDeviceUseCase,
        selectBlindUseCase: SelectBlindUseCase,
        handleConnectedDevicesUseCase: HandleConnectedDevicesUseCase,
        registerBlindsUseCase: RegisterBlindsUseCase,
        deselectBlindUseCase: DeselectBlindUseCase,
        sendCoralogixLogsUseCase: SendCoralogixLogsUseCase
    ): ConnectPresenter<ConnectPresenter.ConnectView> {
        return ConnectPresenterImpl(
            getDeviceListUseCase,
            connectDeviceUseCase,
            disconnectDeviceUseCase,
            selectBlindUseCase,
            handleConnectedDevicesUseCase,
            registerBlindsUseCase,
            deselectBlindUseCase,
            sendCoralogixLogsUseCase
        )
    }

    /**
     * Five of the eight use cases here are built on BleRepository.
     */
    @PerActivity
    @Provides
    fun provideGetDeviceListuseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        bleRepository: BleRepository
    ): GetDeviceListUseCase {
        return GetDeviceListUseCase(subscribeOn, observeOn, bleRepository)
    }

    @PerActivity
    @Provides
    fun provideConnectDeviceUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        bleRepository: BleRepository,
    ): ConnectDeviceUseCase {
        return ConnectDeviceUseCase(subscribeOn, observeOn, bleRepository)
    }

    @PerActivity
    @Provides
    fun provideDisconnectDeviceUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        bleRepository: BleRepository,
    ): DisconnectDeviceUseCase {
        return DisconnectDeviceUseCase(subscribeOn, observeOn, bleRepository)
    }

    /**
     * Dagger binds by return type, not method name, so this is the module's only source of
     * SelectBlindUseCase.
     */
    @PerActivity
    @Provides
    fun provideInfoClickUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        bleRepository: BleRepository,
    ): SelectBlindUseCase {
        return SelectBlindUseCase(subscribeOn, observeOn, bleRepository)
    }

    @PerActivity
    @Provides
    fun handleConnectedDevices(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        bleRepository: BleRepository,
    ): HandleConnectedDevicesUseCase {
        return HandleConnectedDevicesUseCase(subscribeOn, observeOn, bleRepository)
    }

    /**
     * The one use case here built on BlindsRepository rather than BleRepository.
     */
    @PerActivity
    @Provides
    fun registerBlindsUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        blindsRepository: BlindsRepository,
    ): RegisterBlindsUseCase {
        return RegisterBlindsUseCase(subscribeOn, observeOn, blindsRepository)
    }

    @PerActivity
    @Provides
    fun deselectBlindUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        bleRepository: BleRepository,
    ): DeselectBlindUseCase {
        return DeselectBlindUseCase(subscribeOn, observeOn, bleRepository)
    }

    /**
     * Logging goes through CoralogixRepository; SetupModule declares an identical provider, so
     * each subcomponent gets its own instance.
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
