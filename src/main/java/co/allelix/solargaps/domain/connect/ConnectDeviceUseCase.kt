/*
 * Connects to a device by MAC address through BleRepository as a Completable use case. setUseCase
 * must set the address before getUseCaseCompletable runs.
 */
package co.allelix.solargaps.domain.connect

import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class ConnectDeviceUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val bleRepository: BleRepository,
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Null until set, so a build without setUseCase fails at the !! with NullPointerException
     * rather than passing any default address.
     */
    private var macAddress: String? = null

    override fun getUseCaseCompletable(): Completable {
        return bleRepository.connectDevice(macAddress!!)
    }

    fun setUseCase(macAddress: String) {
        this.macAddress = macAddress
    }
}
