/*
 * Resets a list of blinds, given as strings, through BlindsRepository.resetAllBlinds as a
 * Completable. setUseCase must supply the list before the Completable is built.
 */
package co.allelix.solargaps.domain.blinds

import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class ResetBlindsUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val blindsRepository: BlindsRepository,
): UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Null until setUseCase; getUseCaseCompletable throws NullPointerException if it is still
     * null. An empty list is passed on as is.
     */
    private var list: List<String>? = null

    override fun getUseCaseCompletable(): Completable {
        return blindsRepository.resetAllBlinds(list!!)
    }

    fun setUseCase(list: List<String>) {
        this.list = list
    }
}
