/*
 * Streams lists of DeviceModel from BleRepository.subscribeToDevices as an Observable use case
 * that needs no input.
 */
package co.allelix.solargaps.domain.connect

import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.domain.base.UseCaseObservable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Observable

class GetDeviceListUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val bleRepository: BleRepository
) : UseCaseObservable<List<DeviceModel>>(subscribeOn, observeOn) {

    /**
     * Each emission is a whole List of DeviceModel rather than a single device, so subscribers
     * always receive full lists.
     */
    override fun getUseCaseObservable(): Observable<List<DeviceModel>> {
        return bleRepository.subscribeToDevices()
    }
}
