/*
 * Resets one blind, named by a serial string, through BlindsRepository as a Completable.
 * setUseCase must store the serial before getUseCaseCompletable builds the call.
 */
package co.allelix.solargaps.domain.blinds

import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class ResetBlindUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val blindsRepository: BlindsRepository,
): UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Starts empty and is not checked, so building before setUseCase passes the empty string to
     * resetBlind.
     */
    private var serial = ""

    override fun getUseCaseCompletable(): Completable {
        return blindsRepository.resetBlind(serial)
    }

    fun setUseCase(serial: String) {
        this.serial = serial
    }
}
