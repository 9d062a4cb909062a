/*
 * Implements BleRepository as a thin layer over BleConnetionKeeper. Streams are returned as the
 * keeper provides them, and selecting or deselecting a blind becomes a one-byte write to the
 * SELECT_BLIND_UUID characteristic.
 */
package co.allelix.solargaps.data.repository

import co.allelix.solargaps.BleConnetionKeeper
import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.ble.WifiModel

import com.polidea.rxandroidble2.RxBleClient

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.UUID

class BleRepositoryImpl(val bleConnectionKeeper: BleConnetionKeeper) :
    BleRepository {

    override fun subscribeToBleState(): Observable<RxBleClient.State> =
        bleConnectionKeeper.listenForBleState()

    override fun subscribeToDevices(): Observable<List<DeviceModel>> =
        bleConnectionKeeper.listenForDevices()

    override fun subscribeToScanWifi(): Observable<WifiModel> =
        bleConnectionKeeper.listenForScanWifi()

    override fun connectToWifi(
        ssid: String,
        pass: String
    ): Observable<Pair<ArrayList<DeviceModel>, WifiModel>> =
        bleConnectionKeeper.listenForWifis(ssid, pass)

    /**
     * The keeper is called as soon as this method runs, not on subscription. The returned
     * Completable always succeeds, so it carries no result of the connection.
     */
    override fun connectDevice(macAddress: String): Completable {
        bleConnectionKeeper.connectDevice(macAddress)
        return Completable.complete()
    }

    /**
     * Disconnecting goes through the keeper's deleteDevice, with the same immediate call and
     * always-successful result as connectDevice.
     */
    override fun disconnectDevice(macAddress: String): Completable {
        bleConnectionKeeper.deleteDevice(macAddress)
        return Completable.complete()
    }

    /**
     * Writes 0x50, while deselectBlind writes 0x51 to the same characteristic; both return the
     * keeper's write as their outcome.
     */
    override fun selectBlind(macAddress: String): Completable =
        bleConnectionKeeper.write(
            macAddress,
            UUID.fromString(BleRepository.SELECT_BLIND_UUID),
            byteArrayOf(BleRepository.SELECT_BLIND_BYTE)
        )

    override fun deselectBlind(macAddress: String): Completable =
        bleConnectionKeeper.write(
            macAddress,
            UUID.fromString(BleRepository.SELECT_BLIND_UUID),
            byteArrayOf(BleRepository.DESELECT_BLIND_BYTE)
        )

    override fun handleDevicesList(list: List<DeviceModel>): Completable {
        bleConnectionKeeper.handleDevicesListFromUi(list)
        return Completable.complete()
    }
}
