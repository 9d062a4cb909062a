package co.allelix.solargaps.presentation.onboarding.setup.connect

import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.rest_post.BlindsParam
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.presentation.Presenter

/**
 * Interface for presenter from MVP
 * @param <T> implementation of [ConnectPresenter.ConnectView]
 */
interface ConnectPresenter<T> : Presenter<T> {

    /**
     * Method to request an update of the
     * found devices list
     */
    fun requestDeviceListUpdate()

    /**
     * Method to send request for
     * registration blinds with
     * there own [BlindsParam]
     *
     * @param roomId id of selected room *String*
     * @param serialNumber is a model of blinds info
     */
    fun registerBlinds(roomId: String, serialNumber: BlindsParam)

    /**
     * Method to send command for moving blind down
     *
     * @param mac mac address of the blind
     */
    fun selectBlind(mac: String)

    /**
     * Method to send command for moving blind up
     *
     * @param mac mac address of the blind
     */
    fun deselectBlind(mac: String)

    /**
     * Method for
     * connecting BLE device
     */
    fun connectDevice(mac: String)

    /**
     * Method for
     * disconnecting BLE device
     */
    fun disconnectDevice(mac: String)

    /**
     * Method to handle list of connected BLE devices
     */
    fun handleBlindsList(list: List<DeviceModel>)

    /**
     * Method to send logs to remote console
     */
    fun sendLogs(logBody: LogEntry)

    /**
     * Interface of view for an [ConnectPresenter]
     */
    interface ConnectView {

        /**
         * Method is called from [ConnectPresenter] when device list has updated
         *
         * @param list updated list of devices
         */
        fun onDeviceListGet(list: List<DeviceModel>)

        /**
         * Method is called from [ConnectPresenter] when blinds has been registered
         */
        fun onBlindsRegistered()

        /**
         * Method is called from [ConnectPresenter] if error has occurred registering blinds
         *
         * @param error that has occurred
         */
        fun onBlindsConnectingError(error: Throwable)

        /**
         * Method is called from presenter if error has occurred
         * while getting device list
         *
         * @param err error message
         */
        fun onError(err: String)

    }

}
