/*
 * Writes a list of BlindDb entries through BlindsRepository.updateBlinds as a Completable. The
 * list is held in a field set by setUseCase, which has to run before the Completable is built.
 */
package co.allelix.solargaps.domain.blinds

import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class UpdateBlindsUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val blindsRepository: BlindsRepository
): UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Null until setUseCase, and the !! below throws NullPointerException if it is still null. The
     * reference is stored as given, so the repository receives the list as it stands at build
     * time.
     */
    private var list: List<BlindDb>? = null

    override fun getUseCaseCompletable(): Completable {
        return blindsRepository.updateBlinds(list!!)
    }

    fun setUseCase(list: List<BlindDb>) {
        this.list = list
    }
}
