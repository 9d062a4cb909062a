/*
 * Activates one scene through HomeRepository as a Completable. setUseCase stores the scene id, and
 * getUseCaseCompletable reads it when the Completable is built, so the id must be set first.
 */
package co.allelix.solargaps.domain.scenes

import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class ActivateSceneUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val homeRepository: HomeRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * The id persists across builds until another setUseCase call replaces it.
     */
    private var sceneId: String = ""

    override fun getUseCaseCompletable(): Completable {
        return homeRepository.activateScene(sceneId)
    }

    fun setUseCase(sceneId: String) {
        this.sceneId = sceneId
    }
}
