/*
 * Sends Wi-Fi credentials through BleRepository.connectToWifi and streams back pairs of a
 * DeviceModel list and a WifiModel as an Observable use case. setUseCase stores the SSID and
 * password, which are read when the Observable is built, so it must come first.
 */
package co.allelix.solargaps.domain.connect

import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.ble.WifiModel
import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.domain.base.UseCaseObservable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Observable

class ConnectWifiUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val bleRepository: BleRepository
) : UseCaseObservable<Pair<ArrayList<DeviceModel>, WifiModel>>(subscribeOn, observeOn) {

    /**
     * Both credentials start empty and are not checked here.
     */
    private var ssid = ""
    private var pass = ""

    /**
     * Each emission pairs an ArrayList of DeviceModel with a WifiModel, as the repository produces
     * them.
     */
    override fun getUseCaseObservable(): Observable<Pair<ArrayList<DeviceModel>, WifiModel>> {
        return bleRepository.connectToWifi(ssid, pass)
    }

    fun setUseCase(ssid: String, pass: String) {
        this.ssid = ssid
        this.pass = pass
    }
}
