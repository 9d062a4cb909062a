/*
 * Disconnects a device by MAC address through BleRepository as a Completable use case. It follows
 * the same order as ConnectDeviceUseCase: setUseCase first, then build.
 */
package co.allelix.solargaps.domain.connect

import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class DisconnectDeviceUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val bleRepository: BleRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Null until setUseCase; the !! in getUseCaseCompletable throws NullPointerException if the
     * address was never set.
     */
    private var macAddress: String? = null

    override fun getUseCaseCompletable(): Completable {
        return bleRepository.disconnectDevice(macAddress!!)
    }

    fun setUseCase(macAddress: String) {
        this.macAddress = macAddress
    }
}
