/*
 * Declares the BLE operations: Rx streams for adapter state, found devices and Wi-Fi results, and
 * commands to connect devices, select blinds and send Wi-Fi credentials, together with the
 * characteristic UUIDs and command bytes they use.
 */
package co.allelix.solargaps.data.repository

import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.ble.WifiModel

import com.polidea.rxandroidble2.RxBleClient

import io.reactivex.Completable
import io.reactivex.Observable

interface BleRepository {

    companion object {
        val SELECT_BLIND_UUID = "88240101-13ac-441d-b4df-d9492cc9fb10"
        /**
         * START_SCAN_WIFI_UUID and LISTEN_WIFI_COUNT_UUID are the same string, as are
         * LISTEN_WIFI_UUID and WRITE_SSID_UUID, so each pair names one characteristic.
         */
        val START_SCAN_WIFI_UUID = "88240401-13ac-441d-b4df-d9492cc9fb10"
        val LISTEN_WIFI_UUID = "88240402-13ac-441d-b4df-d9492cc9fb10"
        val LISTEN_WIFI_COUNT_UUID = "88240401-13ac-441d-b4df-d9492cc9fb10"
        val WRITE_SSID_UUID = "88240402-13ac-441d-b4df-d9492cc9fb10"
        val WRITE_PASS_UUID = "88240403-13ac-441d-b4df-d9492cc9fb10"
        val SERIAL_NUMBER_UUID = "00002a25-0000-1000-8000-00805f9b34fb"

        val START_SCAN_BYTE = 0xff.toByte()
        val START_PUSH_BYTE = 0xfe.toByte()
        /**
         * BleRepositoryImpl writes these single bytes to SELECT_BLIND_UUID.
         */
        val SELECT_BLIND_BYTE = 0x50.toByte()
        val DESELECT_BLIND_BYTE = 0x51.toByte()
    }

    fun subscribeToBleState(): Observable<RxBleClient.State>

    fun subscribeToDevices(): Observable<List<DeviceModel>>

    fun subscribeToScanWifi(): Observable<WifiModel>

    fun connectToWifi(ssid: String, pass: String): Observable<Pair<ArrayList<DeviceModel>, WifiModel>>

    fun connectDevice(macAddress: String): Completable

    fun disconnectDevice(macAddress: String): Completable

    fun selectBlind(macAddress: String): Completable

    fun deselectBlind(macAddress: String): Completable

    fun handleDevicesList(list: List<DeviceModel>): Completable
}
