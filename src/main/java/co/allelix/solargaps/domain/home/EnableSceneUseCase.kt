/*
 * Turns a scene on or off: setUseCase records the scene id and the flag, and getUseCaseCompletable
 * passes them to HomeRepository.enableScene, completing without a value.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Completable

class EnableSceneUseCase (subscribeOn: SubscribeOn, observeOn: ObserveOn, val homeRepository: HomeRepository) :
    UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * With non-null defaults, a call made before setUseCase reaches the repository with these
     * initial values rather than throwing.
     */
    private var enable: Boolean = false
    private var sceneId: String = ""

    fun setUseCase(sceneId: String, enabled: Boolean) {
        enable = enabled
        this.sceneId = sceneId
    }

    override fun getUseCaseCompletable(): Completable = homeRepository.enableScene(sceneId, enable)
}
