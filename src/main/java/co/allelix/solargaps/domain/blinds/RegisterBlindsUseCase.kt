/*
 * Registers blinds in a room through BlindsRepository as a Completable use case. Callers must call
 * setUseCase with the BlindsParam and room id before the Completable is built, because
 * getUseCaseCompletable reads both fields.
 */
package co.allelix.solargaps.domain.blinds

import co.allelix.solargaps.data.entity.rest_post.BlindsParam
import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class RegisterBlindsUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val blindsRepository: BlindsRepository,
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Null until setUseCase runs; the !! below then throws NullPointerException.
     */
    private var serialNumbers: BlindsParam? = null
    private var roomId: String = ""

    /**
     * Reads the fields when it is called, so a later setUseCase affects only Completables built
     * after it.
     */
    override fun getUseCaseCompletable(): Completable {
        return blindsRepository.registerBlind(roomId, serialNumbers!!)
    }

    fun setUseCase(serialNumbers: BlindsParam, roomId: String) {
        this.serialNumbers = serialNumbers
        this.roomId = roomId
    }
}
