/*
 * Defines the contract between the wifi setup screen and its presenter. The view asks for a
 * network scan, a connection with an ssid and password, or a log upload, and the presenter answers
 * through the SetupWifiView callbacks.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi

import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.ble.WifiModel
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.presentation.Presenter

interface SetupWifiPresenter<T> : Presenter<T> {

    fun requestWifiList()
    fun connectToWifi(ssid: String, pass: String)
    fun sendLogs(logBody: LogEntry)

    interface SetupWifiView {
        fun onWifiModelGet(wifiModel: WifiModel)
        fun onWifiScanComplete()
        fun onBlindsWifiConnection(deviceModelAndWifiModel: Pair<ArrayList<DeviceModel>, WifiModel>)
        fun onConnected()
        fun onConnectErr(error: Throwable, ssid: String)
    }
}
