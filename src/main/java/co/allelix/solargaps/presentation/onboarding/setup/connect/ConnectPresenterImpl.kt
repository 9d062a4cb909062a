/*
 * Implements the connect step of onboarding by forwarding each view request to its own use case
 * and sending the results back to the attached view. Each use case that needs input is first given
 * it through setUseCase and then started with executeObservable or executeCompletable, so that
 * order must stay. The nullable view, set by setView and cleared by destroy, is the only state
 * shared between calls. Results that arrive after destroy are dropped. Failures are written to
 * Crashlytics and Logcat, and only device-list and registration errors reach the view.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect

import android.util.Log

import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.rest_post.BlindsParam
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.domain.base.DefaultSubscriber
import co.allelix.solargaps.domain.blinds.RegisterBlindsUseCase
import co.allelix.solargaps.domain.connect.ConnectDeviceUseCase
import co.allelix.solargaps.domain.connect.DeselectBlindUseCase
import co.allelix.solargaps.domain.connect.DisconnectDeviceUseCase
import co.allelix.solargaps.domain.connect.GetDeviceListUseCase
import co.allelix.solargaps.domain.connect.HandleConnectedDevicesUseCase
import co.allelix.solargaps.domain.connect.SelectBlindUseCase
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase

import com.crashlytics.android.Crashlytics

import retrofit2.HttpException

class ConnectPresenterImpl<T : ConnectPresenter.ConnectView>(
    val getDeviceListUseCase: GetDeviceListUseCase,
    val connectDeviceUseCase: ConnectDeviceUseCase,
    val disconnectDeviceUseCase: DisconnectDeviceUseCase,
    val selectBlindUseCase: SelectBlindUseCase,
    val handleConnectedDevicesUseCase: HandleConnectedDevicesUseCase,
    val registerBlindsUseCase: RegisterBlindsUseCase,
    val deselectBlindUseCase: DeselectBlindUseCase,
    val sendCoralogixLogsUseCase: SendCoralogixLogsUseCase
) : ConnectPresenter<T> {

    /**
     * Read only through safe calls, so a callback that finishes after destroy does nothing.
     */
    private var view: T? = null

    override fun requestDeviceListUpdate() {
        // Priority 3 is the Android Log.DEBUG level, used by every Crashlytics.log call here.
        Crashlytics.log(3, "ConnectPresenterImpl", "try to find devices")
        Log.i("onxBle", "found device - request device list in presenter")

        // Each emitted list is passed unchanged to the view, so it can be refreshed many times per
        // request.
        getDeviceListUseCase.executeObservable(object : DefaultSubscriber<List<DeviceModel>>() {
            override fun onNext(t: List<DeviceModel>) {
                view?.onDeviceListGet(t)
            }

            override fun onError(e: Throwable) {
                // The base subscriber handles the error first, then the view gets the error as its
                // toString text.
                super.onError(e)
                view?.onError(e.toString())
                Crashlytics.logException(e)
                Log.e("onxListGetErr", e.toString())
            }
        })
    }

    override fun registerBlinds(roomId: String, serialNumber: BlindsParam) {
        Crashlytics.log(3, "ConnectPresenterImpl", "try to register blind($serialNumber)")
        // Arguments go in (serialNumber, roomId) order, the reverse of this method's parameters.
        registerBlindsUseCase.setUseCase(serialNumber, roomId)
        registerBlindsUseCase.executeCompletable({
            view?.onBlindsRegistered()
            Crashlytics.log(3, "ConnectPresenterImpl", "blind($serialNumber) registered")
            Log.i("onxRegister", "completed")
        }, {
            view?.onBlindsConnectingError(it)
            Crashlytics.logException(it)
            Log.e("onxRegisterErr", it.toString())
        })
    }

    override fun selectBlind(mac: String) {
        Crashlytics.log(3, "ConnectPresenterImpl", "move $mac down")
        selectBlindUseCase.setUseCase(mac)
        // On success deselectBlind runs with the same mac, so one call runs the select command and
        // then the deselect command. If the first command fails, the second never runs.
        selectBlindUseCase.executeCompletable({
            deselectBlind(mac)
        }, {
            Crashlytics.logException(it)
        })
    }

    override fun deselectBlind(mac: String) {
        Crashlytics.log(3, "ConnectPresenterImpl", "move $mac up")
        deselectBlindUseCase.setUseCase(mac)
        // Success needs no action. A failure goes only to Crashlytics, and the view is never told.
        deselectBlindUseCase.executeCompletable({
        }, {
            Crashlytics.logException(it)
        })
    }

    override fun connectDevice(mac: String) {
        Crashlytics.log(3, "ConnectPresenterImpl", "try to connect $mac ")

        connectDeviceUseCase.executeCompletable({
            Crashlytics.log(3, "ConnectPresenterImpl", "connected to $mac")
            Log.i("onxDeviceConnect", "complete connect $mac")
        }, {
            Crashlytics.logException(it)
            Log.e("onxDeviceConnect", it.toString())
        })

    }

    override fun disconnectDevice(mac: String) {
        Crashlytics.log(3, "ConnectPresenterImpl", "try to disconnect $mac")

        disconnectDeviceUseCase.executeCompletable({
            Crashlytics.log(3, "ConnectPresenterImpl", "$mac disconnected")
            Log.i("onxDeviceDisconnect", "complete disconnect $mac")
        }, {
            Crashlytics.logException(it)
            Log.e("onxDeviceDisconnect", it.toString())
        })

    }

    override fun handleBlindsList(list: List<DeviceModel>) {
        Crashlytics.log(3, "ConnectPresenterImpl", "handling blindsList after done button clicked")
        // The list must be set before execution, because the use case runs on whatever list it was
        // last given.
        handleConnectedDevicesUseCase.setUseCase(list)
        handleConnectedDevicesUseCase.executeCompletable({
            Crashlytics.log(3, "ConnectPresenterImpl", "handling succeed")
            Log.i("onxRegister", "handled")
        }, {
            Crashlytics.logException(it)
            Log.e("onxRegisterErr", "error handling")
        })
    }

    override fun sendLogs(logBody: LogEntry) {

        sendCoralogixLogsUseCase.setUseCase(logBody)

        sendCoralogixLogsUseCase.executeCompletable({
            Log.i("coralogix", "Logs have been successfully sent")
        }, {
            // For an HttpException the server's error body is read into the message. For any other
            // error that part prints as null.
            Log.e("coralogix", "Error while sending logs, it: $it, errorMessage:${(it as? HttpException)?.response()?.errorBody()?.string()}")
        })

    }

    override fun setView(view: T) {
        this.view = view
    }

    override fun destroy() {
        // Later callbacks find no view and are ignored, but the running use cases are not stopped.
        view = null
    }
}
