/*
 * Deselects a blind by MAC address through BleRepository as a Completable. setUseCase stores the
 * address that getUseCaseCompletable passes on.
 */
package co.allelix.solargaps.domain.connect

import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class DeselectBlindUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val bleRepository: BleRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Unlike the nullable address in SelectBlindUseCase, this starts as an empty string, so
     * building before setUseCase does not throw and passes that string on.
     */
    private var macAddress = ""

    override fun getUseCaseCompletable(): Completable {
        return bleRepository.deselectBlind(macAddress)
    }

    fun setUseCase(macAddress: String) {
        this.macAddress = macAddress
    }
}
