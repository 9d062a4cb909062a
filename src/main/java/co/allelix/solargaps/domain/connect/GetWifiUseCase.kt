/*
 * Streams WifiModel values from BleRepository.subscribeToScanWifi as an Observable use case,
 * scheduled with the given subscribeOn and observeOn.
 */
package co.allelix.solargaps.domain.connect

import co.allelix.solargaps.data.entity.ble.WifiModel
import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.domain.base.UseCaseObservable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Observable

class GetWifiUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val bleRepository: BleRepository
) : UseCaseObservable<WifiModel>(subscribeOn, observeOn) {

    /**
     * Takes no input, so it can be subscribed without a setUseCase call; each item is one
     * WifiModel.
     */
    override fun getUseCaseObservable(): Observable<WifiModel> {
        return bleRepository.subscribeToScanWifi()
    }
}
