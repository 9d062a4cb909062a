/*
 * Deletes scenes through HomeRepository. setUseCase stores a list of scene ids, and
 * getUseCaseCompletable hands the whole list to deleteScene in one call.
 */
package co.allelix.solargaps.domain.scenes

import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class DeleteSceneUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val homeRepository: HomeRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Starts as null, so getUseCaseCompletable throws a NullPointerException through !! unless
     * setUseCase has run first.
     */
    private var scenesIdList: List<String>? = null

    override fun getUseCaseCompletable(): Completable {
        return homeRepository.deleteScene(scenesIdList!!)
    }

    fun setUseCase(
        scenesIdList: List<String>
    ) {
        this.scenesIdList = scenesIdList
    }
}
