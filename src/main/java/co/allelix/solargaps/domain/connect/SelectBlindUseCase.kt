/*
 * Selects a blind by MAC address through BleRepository.selectBlind as a Completable. setUseCase
 * has to run before the Completable is built.
 */
package co.allelix.solargaps.domain.connect

import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class SelectBlindUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val bleRepository: BleRepository,
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Null until setUseCase, so building early throws NullPointerException at the !!, while the
     * empty default in DeselectBlindUseCase does not throw.
     */
    private var mac: String? = null

    override fun getUseCaseCompletable(): Completable {
        return bleRepository.selectBlind(mac!!)
    }

    fun setUseCase(mac: String) {
        this.mac = mac
    }
}
