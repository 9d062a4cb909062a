/*
 * Hands a list of DeviceModel to BleRepository.handleDevicesList and reports completion as a
 * Completable. setUseCase must store the list before the Completable is built.
 */
package co.allelix.solargaps.domain.connect

import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class HandleConnectedDevicesUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val bleRepository: BleRepository,
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Null until setUseCase, and the !! throws NullPointerException otherwise. The same list
     * reference is passed on, and an empty list goes through unchanged.
     */
    private var list: List<DeviceModel>? = null

    override fun getUseCaseCompletable(): Completable {
        return bleRepository.handleDevicesList(list!!)
    }

    fun setUseCase(list: List<DeviceModel>) {
        this.list = list
    }
}
