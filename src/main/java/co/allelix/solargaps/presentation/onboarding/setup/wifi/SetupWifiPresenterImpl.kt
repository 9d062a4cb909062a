/*
 * Turns use case streams into SetupWifiView callbacks for the wifi setup screen. requestWifiList
 * pushes each scanned WifiModel to the view as it arrives and then reports that the scan ended.
 * connectToWifi loads the ssid and password into its use case, then forwards each device list and
 * network pair, or the error together with the ssid. setView sets the view and destroy clears it,
 * and every callback reaches it through a null-safe call, so results that arrive after destroy are
 * dropped. sendLogs only writes its outcome to logcat.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi

import android.content.Context
import android.util.Log

import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.ble.WifiModel
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.domain.base.DefaultSubscriber
import co.allelix.solargaps.domain.connect.ConnectWifiUseCase
import co.allelix.solargaps.domain.connect.GetWifiUseCase
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase

import com.crashlytics.android.Crashlytics

import retrofit2.HttpException

/**
 * Create presenter with handle different states of wifi list object
 */
class SetupWifiPresenterImpl<T : SetupWifiPresenter.SetupWifiView>(
        val context: Context,
        val getWifiUseCase: GetWifiUseCase,
        val connectWifiUseCase: ConnectWifiUseCase,
        val sendCoralogixLogsUseCase: SendCoralogixLogsUseCase
) : SetupWifiPresenter<T> {

    /**
     * Null before setView and after destroy; while it is null, every callback skips the view.
     */
    private var view: T? = null

    /**
     * Request to get wifi list
     * */
    override fun requestWifiList() {
        Crashlytics.log(Log.DEBUG, "SetupWifiPresenterImpl", "try to get wifi list")
        // Called before each new scan request; connectToWifi does the same before its own request.
        getWifiUseCase.dispose()
        Log.i("onxConnectWifi", "request wifis in ui")
        getWifiUseCase.executeObservable(object : DefaultSubscriber<WifiModel>() {
            override fun onComplete() {
                // Runs once, when the scan stream ends normally; the view learns that the scan is
                // over only here or in onError.
                view?.onWifiScanComplete()
                Crashlytics.log(Log.DEBUG, "SetupWifiPresenterImpl", "all available wifi networks done")
                Log.i("onxConnectWifi", "getWifi in ui complete ")
            }

            override fun onNext(data: WifiModel) {
                super.onNext(data)
                view?.onWifiModelGet(data)
                Log.i("onxConnectWifi", "getWifi in ui")
            }

            // A failed scan ends the scan for the view too, with the networks that came before it.
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.onWifiScanComplete()
                Crashlytics.logException(e)
                Log.e("onxConnectWifiErr", e.toString())
            }
        })
    }

    /**
     * Request current blinds connection to wifi
     * */
    override fun connectToWifi(ssid: String, pass: String) {
        Crashlytics.log(Log.DEBUG, "SetupWifiPresenterImpl", "try to connect to wifi ($ssid)")
        Log.i("onxConnectWifi", "connect to wifi $ssid")
        connectWifiUseCase.dispose()
        // Stores this call's credentials on the use case after the earlier request is disposed and
        // before the new one starts.
        connectWifiUseCase.setUseCase(ssid, pass)
        connectWifiUseCase.executeObservable(object : DefaultSubscriber<Pair<ArrayList<DeviceModel>, WifiModel>>() {
            override fun onNext(deviceModelAndWifiModel: Pair<ArrayList<DeviceModel>, WifiModel>) {
                super.onNext(deviceModelAndWifiModel)
                view?.onBlindsWifiConnection(deviceModelAndWifiModel)
                Log.i("onxConnectWifi", "connect next $deviceModelAndWifiModel")
            }

            // Completion reaches only the logs; the view learns of success only through
            // onBlindsWifiConnection in onNext.
            override fun onComplete() {
                super.onComplete()
                Crashlytics.log(Log.DEBUG, "SetupWifiPresenterImpl", "connected to $ssid succeed")
                Log.i("onxConnectWifi", "connected")
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Crashlytics.logException(e)
                view?.onConnectErr(e, ssid)
                Log.e("onxConnectWifi", "err $e, e.message: ${e.message}")
            }
        })
    }

    /**
     * Logging error data
     * */
    override fun sendLogs(logBody: LogEntry) {
        sendCoralogixLogsUseCase.setUseCase(logBody)
        sendCoralogixLogsUseCase.executeCompletable({
            Log.i("coralogix", "Logs have been successfully sent")
        }, {
            // The server's error body is read only when the failure is an HttpException; for any
            // other throwable that part of the message logs as null.
            Log.e("coralogix", "Error while sending logs, it: ${it}, errorMessage:${(it as? HttpException)?.response()?.errorBody()?.string()}")
        })
    }

    override fun setView(view: T) {
        this.view = view
    }

    /**
     * Disposes the scan and connect use cases so requests still running stop, then drops the view;
     * a log upload started by sendLogs is not disposed here.
     */
    override fun destroy() {
        getWifiUseCase.dispose()
        connectWifiUseCase.dispose()
        view = null
    }
}
