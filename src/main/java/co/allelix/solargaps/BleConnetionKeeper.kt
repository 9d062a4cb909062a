/*
 * Keeps Bluetooth LE links open to devices that advertise a service UUID taken from resources, and
 * publishes a device list for the UI. The scan adds each new MAC address, watches its connection
 * state and connects, reconnecting after every disconnect. Per-device state is held in maps keyed
 * by MAC: scanned devices, UI models, state subscriptions, connection subscriptions and live
 * connections. The same connections carry Wi-Fi setup: a network scan on the first connection
 * streams WifiModels on wifiSubject, and credentials go to every connection while
 * connectWifiSubject reports progress until each expected blind obtains a token. init starts the
 * work and clean tears it down.
 */
package co.allelix.solargaps

import android.content.Context
import android.os.ParcelUuid
import android.util.Log
import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.ble.WifiModel
import co.allelix.solargaps.data.mapper.ByteArrayToWifiModelMapper
import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.extensions.ConnectionUtils
import co.allelix.solargaps.extensions.toUINT8
import com.crashlytics.android.Crashlytics
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.Pair

class BleConnetionKeeper(val context: Context,
                    val rxBleClient: RxBleClient,
                    val wifiModelMapper: ByteArrayToWifiModelMapper,
                    val blindsRepository: BlindsRepository) {

    private var scanDisposable: Disposable? = null
    private var bleStateListener: Disposable? = null

    /**
     * Devices found by the scan, keyed by MAC. A key here stops the scan from adding the device
     * again, and startConnectDevice looks devices up here.
     */
    private var devicesMap = HashMap<String, RxBleDevice>()
    /**
     * UI models keyed by MAC; its values, in HashMap iteration order, are what deviceListSubject
     * emits. A model appears only once a connection opens or handleDevicesListFromUi supplies one.
     */
    private var devicesMapUi = HashMap<String, DeviceModel>()
    private var mapConnectionListenerDisposables = HashMap<String, Disposable>()
    /**
     * A value is null when startConnectDevice found no device for the MAC; connectDevice treats
     * that the same as no connection.
     */
    private var mapConnectionsDisposables = HashMap<String, Disposable?>()
    /**
     * Open connections, through which all reads, writes and notifications go. The Wi-Fi scan
     * methods use whichever entry comes first in iteration order.
     */
    private var mapConnections = HashMap<String, RxBleConnection>()

    /**
     * Being a BehaviorSubject, it replays the last list to each new subscriber at once.
     */
    var deviceListSubject: BehaviorSubject<List<DeviceModel>> = BehaviorSubject.create()

    fun listenForBleState() : Observable<RxBleClient.State>{
        return rxBleClient.observeStateChanges()
    }

    fun listenForDevices() : Observable<List<DeviceModel>> {
        return deviceListSubject
            .doOnSubscribe {
                Log.i("onxListGet", "on subscribe")
            }
            .doOnDispose {
                Log.i("onxListGet", "on dispose")
            }
            .doOnNext {
                Log.i("onxListGet", "on next $it")
            }
    }

    /**
     * The state listener calls startScan again each time the adapter reports READY; startScan
     * disposes any earlier scan, so at most one runs.
     */
    fun init() {
        setUpBleStateListener()
        startScan()
    }

    private fun setUpBleStateListener() {
        bleStateListener?.dispose()
        bleStateListener = rxBleClient
            .observeStateChanges()
            .subscribe(
                { state ->
                    state?.let {
                        when(it) {
                            RxBleClient.State.READY -> startScan()
                            else -> Unit
                        }
                    }
                },
                { error ->
                    Log.i("onxBleStateErr", error.toString())
                }
            )
    }

    private fun startScan(){
        Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "start scan ble")
        scanDisposable?.dispose()
        scanDisposable = rxBleClient
            .scanBleDevices(getScanSetting(), getScanFilter())
            .subscribe(
                { result ->
                    if (devicesMap[result.bleDevice.macAddress] == null) {
                        addDevice(result.bleDevice)
                    }
                },
                { error ->
                    Log.i("onxScanErr", error.toString())
                }
            )
    }

    private fun getScanSetting() : ScanSettings {
        return ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .build()
    }

    private fun getScanFilter(): ScanFilter {
        return ScanFilter.Builder()
            .setServiceUuid(ParcelUuid.fromString(context.resources.getString(R.string.current_uuid)))
            .build()
    }

    private fun updateDevice(macAdress: String, state: String) {
        Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "device $macAdress state $state")
        // An unknown MAC changes nothing, but the current list is still emitted.
        devicesMapUi[macAdress]?.state = state
        deviceListSubject.onNext(
            devicesMapUi.values.toList()
        )
    }

    private fun addDevice(rxBleDevice: RxBleDevice) {
        Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "add device")
        devicesMap[rxBleDevice.macAddress] = rxBleDevice
        // The state listener is registered before connecting so that the CONNECTING and CONNECTED
        // transitions of this first attempt reach updateDevice.
        mapConnectionListenerDisposables[rxBleDevice.macAddress] = startListenDeviceConnection(rxBleDevice)
        connectDevice(rxBleDevice.macAddress)
    }

    /**
     * Stops the scan and stores the whole list as the blinds still expected to join Wi-Fi.
     * Connections whose MAC is in the list get the list's model as their UI model, and the others
     * are closed and dropped. Nothing is emitted on deviceListSubject here.
     */
    fun handleDevicesListFromUi(list: List<DeviceModel>) {
        Log.i("onxDeviceList", "handle device from ui")
        Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "handle device from ui")

        scanDisposable?.dispose()
        devicesMapUi.clear()
        listNotConnectedBlinds.clear()
        listNotConnectedBlinds.addAll(list)

        val listToDelete = mutableListOf<String>()

        // Example: connections to A and B, list holding B and C. A is closed and removed, B takes
        // its model from the list, and C only enters listNotConnectedBlinds.
        mapConnections.keys.forEach { devices ->
            if (getDeviceByMac(list, devices) == null) {
                listToDelete.add(devices)
            } else {
                devicesMapUi[devices] = getDeviceByMac(list, devices)!!
            }
        }
        // Removal is done in a second loop because removing from mapConnections while iterating
        // its keys would throw ConcurrentModificationException.
        listToDelete.forEach { device ->
            mapConnectionListenerDisposables.remove(device)?.dispose()
            mapConnectionsDisposables.remove(device)?.dispose()
            mapConnections.remove(device)
        }
    }

    /**
     * Linear search; if several entries share the MAC the last one wins, and null means none
     * matched.
     */
    private fun getDeviceByMac(list: List<DeviceModel>, macAdress: String) : DeviceModel? {
        var deviceToReturn: DeviceModel? = null
        list.forEach {
            if (it.macAddress == macAdress) {
                deviceToReturn = it
            }
        }

        return deviceToReturn
    }

    fun deleteDevice(macAdress: String) {
        devicesMap.remove(macAdress)
        devicesMapUi.remove(macAdress)
        deviceListSubject.onNext(devicesMapUi.values.toList())
        // The state listener is disposed before the connection, so the disconnect caused by
        // disposing the connection does not trigger a reconnect.
        mapConnectionListenerDisposables[macAdress]?.dispose()
        mapConnectionListenerDisposables.remove(macAdress)
        mapConnectionsDisposables[macAdress]?.dispose()
        mapConnectionsDisposables.remove(macAdress)
        mapConnections.remove(macAdress)
    }

    fun connectDevice(macAdress: String) {
        Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "connect $macAdress")
        // if connection doesnt exist,create it
        if (mapConnectionsDisposables[macAdress]?.isDisposed != false) {
            mapConnectionsDisposables[macAdress] = startConnectDevice(macAdress)
        }

        // update list
        updateDevice(macAdress, CONNECTING_STATE)
    }

    private fun startListenDeviceConnection(rxBleDevice: RxBleDevice): Disposable {
        return rxBleDevice
            .observeConnectionStateChanges()
            .subscribe(
                { state ->
                    state?.let {
                        when(it) {
                            RxBleConnection.RxBleConnectionState.CONNECTED -> updateDevice(rxBleDevice.macAddress, CONNECTED_STATE)
                            RxBleConnection.RxBleConnectionState.CONNECTING -> updateDevice(rxBleDevice.macAddress, CONNECTING_STATE)
                            RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                                updateDevice(rxBleDevice.macAddress, ERROR_STATE)
                                // connectDevice opens a new connection only if the previous
                                // connection subscription has already terminated, so a drop leads
                                // to a new attempt without duplicating a live one.
                                connectDevice(rxBleDevice.macAddress)
                            }
                            else -> Unit
                        }
                    }
                },
                { error ->
                    updateDevice(rxBleDevice.macAddress, ERROR_STATE)
                }
            )
    }

    /**
     * Uses autoConnect false. On success it replaces any UI model for the MAC with a fresh one
     * that has an empty serial number, then reads the serial. Returns null when the MAC was never
     * scanned.
     */
    private fun startConnectDevice(macAdress: String) : Disposable? {
        return devicesMap[macAdress]
            ?.establishConnection(false)
            ?.subscribe(
                { connection ->
                    devicesMapUi[macAdress] = DeviceModel(macAdress, "SolarGaps", CONNECTED_STATE, "")
                    mapConnections[macAdress] = connection
                    readSerialNumber(macAdress)
                    Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "device $macAdress connected")
                },
                { error ->
                    Crashlytics.logException(error)
                }
            )
    }

    /**
     * Does nothing without a connection. The bytes are decoded with Kotlin's String(ByteArray),
     * which uses UTF-8, and the whole list is emitted again.
     */
    fun readSerialNumber(macAdress: String) {
        mapConnections[macAdress]
            ?.readCharacteristic(UUID.fromString(BleRepository.SERIAL_NUMBER_UUID))
            ?.subscribe(
                {
                    devicesMapUi[macAdress]?.serialNumber = String(it)
                    deviceListSubject.onNext(devicesMapUi.values.toList())
                    Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "device $macAdress serial number $it")
                },
                {
                    Crashlytics.logException(it)
                }
            )
    }

    /**
     * The write is cold: nothing is sent until the Completable is subscribed. A MAC with no
     * connection gives an immediate "No such connection" error.
     */
    fun write(mac: String, uuid: UUID, value: ByteArray): Completable = if(mapConnections[mac] != null) mapConnections[mac]!!.writeCharacteristic(uuid, value).toCompletable()
    else Completable.error(Throwable("No such connection"))

    /**
     * First step of the network scan: writing START_SCAN_BYTE, then listenForWifiCount, then
     * pushWifisAndListen. A failed write is passed to wifiSubject as an error.
     */
    fun startScanWifi() {
        mapConnections.values.toList()[0]
            .writeCharacteristic(UUID.fromString(BleRepository.START_SCAN_WIFI_UUID), byteArrayOf(BleRepository.START_SCAN_BYTE))
            .subscribe(
                { listenForWifiCount() },
                { wifiSubject.onError(it) }
            )
    }

    private var wifiCountListener: Disposable? = null
    /**
     * flatMap turns the notification setup into the stream of values. The first byte, read as an
     * unsigned 8-bit value (0xFF gives 255), is the number of networks, and the subscription
     * disposes itself after that first value.
     */
    fun listenForWifiCount() {
        wifiCountListener?.dispose()
        wifiCountListener = mapConnections.values.toList()[0]
            .setupNotification(UUID.fromString(BleRepository.LISTEN_WIFI_COUNT_UUID))
            .flatMap { it }
            .doOnComplete { }
            .subscribe(
                {
                    pushWifisAndListen(it[0].toUINT8())
                    wifiCountListener?.dispose()
                },
                { }
            )
    }

    private var wifiListener: Disposable? = null
    var wifiSubject: BehaviorSubject<WifiModel> = BehaviorSubject.create()
    /**
     * Asks the device to push networks, then counts the WifiModels that arrive. Example: with
     * count 3, the third model is emitted and then wifiSubject completes and the listener is
     * disposed. With count 0 it completes after the first model.
     */
    fun pushWifisAndListen(count: Int) {
        mapConnections.values.toList()[0]
            .writeCharacteristic(UUID.fromString(BleRepository.START_SCAN_WIFI_UUID), byteArrayOf(BleRepository.START_PUSH_BYTE))
            .subscribe(
                {  },
                { }
            )

        // Local to each call and captured by the subscriber, so each push starts counting from
        // zero.
        var numOfWifis = 0
        wifiListener = mapConnections.values.toList()[0]
            .setupNotification(UUID.fromString(BleRepository.LISTEN_WIFI_UUID))
            ?.flatMap { it }
            ?.map {
                wifiModelMapper.map(it)
            }
            ?.subscribe(
                {
                    numOfWifis++
                    Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "wifi $it")
                    wifiSubject.onNext(it)
                    if (numOfWifis >= count) {
                        wifiSubject.onComplete()
                        wifiListener?.dispose()
                    }
                },
                {
                    Crashlytics.logException(it)
                }
            )
    }

    /**
     * Each call hands out a new subject, so a completed scan does not block the next.
     */
    fun listenForScanWifi(): Observable<WifiModel> {
        Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "start scan wifi")
        startScanWifi()
        wifiSubject = BehaviorSubject.create()
        return wifiSubject
    }

    /**
     * Filled by handleDevicesListFromUi and shrunk by removeFromNotConnected. The same list
     * instance goes into every emitted Pair, so a subscriber holding it sees later removals.
     */
    var listNotConnectedBlinds = arrayListOf<DeviceModel>()
    var connectWifiSubject: BehaviorSubject<Pair<ArrayList<DeviceModel>, WifiModel>> = BehaviorSubject.create()
    var listWifiConnectionsDisposables = arrayListOf<Disposable>()
    /**
     * Writes the credentials to every connection, resets the subject, replaces the per-device
     * notification subscriptions and starts the timeout. The returned stream emits progress Pairs,
     * and a Pair with an empty list means all expected blinds got a token.
     */
    fun listenForWifis(ssid: String, pass: String): Observable<Pair<ArrayList<DeviceModel>, WifiModel>> {
        connectToWifi(ssid, pass)
        connectWifiSubject = BehaviorSubject.create()

        listWifiConnectionsDisposables.forEach {
            it.dispose()
        }
        listWifiConnectionsDisposables.clear()

        mapConnections.forEach { connection ->
            listWifiConnectionsDisposables.add(getWifiDisposable(connection.value, connection.key))
        }
        setUpTimerDelay()

        return connectWifiSubject
    }

    var listenWifisDisposable: Disposable = Disposables.empty()

    /**
     * After CONNECT_WIFI_TIMER_DELAY_IN_SEC seconds the per-device subscriptions are disposed
     * without emitting anything on connectWifiSubject. removeFromNotConnected cancels this timer
     * on success.
     */
    private fun setUpTimerDelay() {
        listenWifisDisposable.dispose()
        listenWifisDisposable = Observable.timer(CONNECT_WIFI_TIMER_DELAY_IN_SEC, TimeUnit.SECONDS)
            .subscribe {
                Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", listNotConnectedBlinds.toString() + " not connected")
                listWifiConnectionsDisposables.forEach {
                    it.dispose()
                }
            }
    }

    private fun getWifiDisposable(connection: RxBleConnection, macAdress: String) : Disposable =
        connection
            .setupNotification(UUID.fromString(BleRepository.LISTEN_WIFI_UUID))
            .flatMap { it }
            .map {
                wifiModelMapper.mapWhileConnecting(it)
            }
            .subscribe(
                {
                    Log.i("onxConnectWifi", "WifiModel: $it")
                    // Three cases: a non-empty status other than obtained_token is forwarded as
                    // progress; obtained_token marks this MAC as connected; an empty status or
                    // type 7 is ignored by both branches.
                    if (it.status != "" && it.status != context.getString(R.string.obtained_token) && it.type != 7) {
                        // it pushes messages about connecting, until obtained_token part
                        connectWifiSubject.onNext(Pair(listNotConnectedBlinds, it))
                        Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "$macAdress connecting to ${it.ssid}")
                    } else
                    if (it.status == context.getString(R.string.obtained_token) && it.type != 7)
                    {
                        removeFromNotConnected(macAdress, it)
                        Crashlytics.log(Log.DEBUG, "BleConnectionKeeper", "$macAdress connected to ${it.ssid}")

                    }
                    wifiListener?.dispose()
                },
                {
                    Log.e("onxConnectWifiError", "error in connecting: ${it.message}")
                    // Errors whose message contains "Disconnected from" are not forwarded. Messages
                    // that parse as an integer code go through getErrorFromWifi; the rest are
                    // reported as a generic error.
                    if (it.message?.contains("Disconnected from") != true) {
                        // Example: a message that is not an integer, or an integer matching no
                        // ConnectionUtils constant, both yield "Error connecting".
                        connectWifiSubject.onError(Throwable(it.message?.toIntOrNull()?.let { code -> getErrorFromWifi(code) } ?: "Error connecting"))
                    }
                    wifiListener?.dispose()
                }
            )

    /**
     * Turns a numeric device error code into a localized message, falling back to a generic text.
     */
    private fun getErrorFromWifi(code: Int): String {
        return when(code) {
            ConnectionUtils.AP_CONECTION_ERR -> context.getString(R.string.ap_connection_err)
            ConnectionUtils.SERVER_CONNECTION_ERROR_IPV4 -> context.getString(R.string.server_connection_err_ipv_four)
            ConnectionUtils.CANT_FOUND_SERVER_IPV4 -> context.getString(R.string.cant_found_server_ip_four)
            ConnectionUtils.SERVER_CONNECTION_ERROR_IPV6 -> context.getString(R.string.server_connection_err_ipv_six)
            ConnectionUtils.CANT_FOUND_SERVER_IPV6 -> context.getString(R.string.cant_found_server_ip_six)
            ConnectionUtils.UNAUTHORIZED -> context.getString(R.string.unauthorized)
            else -> {"Error connecting"}
        }
    }

    /**
     * Removes this MAC from the waiting list; a MAC not in it leaves the list unchanged. Once the
     * list is empty it cancels the timeout, emits a Pair with an empty list and stops every
     * device's notifications.
     */
    private fun removeFromNotConnected(macAdress: String, wifiModel: WifiModel) {
        Log.i("onxConnectWifi", "try remove from not connected")

        var objectToDelete: DeviceModel? = null
        listNotConnectedBlinds.forEach {
            if (it.macAddress == macAdress) {
                objectToDelete = it
            }
        }
        if (objectToDelete != null) {
            listNotConnectedBlinds.remove(objectToDelete!!)
        }

        Log.i("onxConnectWifi", "listNotConnected: $listNotConnectedBlinds, objectToDelete: $objectToDelete")

        if (listNotConnectedBlinds.isEmpty()) {
            Log.i("onxConnectWifi", "success")
            // success
            listenWifisDisposable.dispose()
            connectWifiSubject.onNext(Pair(arrayListOf(), wifiModel))

            listWifiConnectionsDisposables.forEach {
                it.dispose()
            }
        }
    }

    /**
     * The two writes are separate subscriptions per connection, with the SSID write issued before
     * the password.
     */
    fun connectToWifi(ssid: String, pass: String) {
        for (entry in mapConnections) {
            // SSID and password are sent as UTF-8 bytes. Write failures are reported on
            // connectWifiSubject.
            entry.value.writeCharacteristic(UUID.fromString(BleRepository.WRITE_SSID_UUID), ssid.toByteArray())
                .subscribe(
                    { },
                    { reportWifiError(it) }
                )
            entry.value.writeCharacteristic(UUID.fromString(BleRepository.WRITE_PASS_UUID), pass.toByteArray())
                .subscribe(
                    { },
                    { reportWifiError(it) }
                )
        }
    }

    private fun reportWifiError(error: Throwable) {
        // Only the first failure is forwarded. Calling onError on a subject that has already
        // terminated would send the error to RxJava's global handler instead of a subscriber.
        if (!connectWifiSubject.hasThrowable() && !connectWifiSubject.hasComplete()) {
            connectWifiSubject.onError(error)
        }
    }

    /**
     * Ends the scan, the state listener and all links, and emits an empty list; init must be
     * called again to resume. State listeners are disposed before connections, so the closing
     * links do not trigger reconnects.
     */
    fun clean() {
        scanDisposable?.dispose()
        bleStateListener?.dispose()

        devicesMap.clear()
        devicesMapUi.clear()

        mapConnectionListenerDisposables.values.forEach {
            it.dispose()
        }

        mapConnectionsDisposables.values.forEach {
            it?.dispose()
        }
        mapConnectionsDisposables.clear()
        mapConnectionListenerDisposables.clear()
        mapConnections.clear()

        deviceListSubject.onNext(listOf())
    }

    companion object {
        /**
         * Values stored in DeviceModel.state by updateDevice and startConnectDevice.
         */
        val CONNECTED_STATE = "connectedstate"
        val CONNECTING_STATE = "connectingstate"
        val ERROR_STATE = "error_state"

        /**
         * Timeout used by setUpTimerDelay, in seconds.
         */
        val CONNECT_WIFI_TIMER_DELAY_IN_SEC = 40L
    }
}
