/*
 * Creates a scene in a home and reports only completion; setUseCase sets the scene and the home id
 * in one step.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.entity.rest_post.SceneParam
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Completable

class CreateSceneUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val homeRepository: HomeRepository) :
    UseCaseCompletable(subscribeOn, observeOn) {

    private var scene: SceneParam? = null
    private var homeId: String? = null

    fun setUseCase(scene: SceneParam, homeId: String) {
        this.scene = scene
        this.homeId = homeId
    }

    /**
     * Arguments reach createScene as homeId then scene, the reverse of the setUseCase order; if
     * either is still null, the !! throws.
     */
    override fun getUseCaseCompletable(): Completable = homeRepository.createScene(homeId!!, scene!!)
}
