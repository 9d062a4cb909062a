/*
 * Updates one scene through HomeRepository by pairing a SceneParam with the id of the scene it
 * applies to. setUseCase stores both, and getUseCaseCompletable passes them to updateScene.
 */
package co.allelix.solargaps.domain.scenes

import co.allelix.solargaps.data.entity.rest_post.SceneParam
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class UpdateSceneUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val homeRepository: HomeRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var scene: SceneParam? = null
    private var sceneId: String? = null


    override fun getUseCaseCompletable(): Completable {
        // Both fields start null, so setUseCase must run before this. updateScene takes the id
        // first, the reverse of the argument order of setUseCase.
        return homeRepository.updateScene(sceneId!!, scene!!)
    }

    fun setUseCase(scene: SceneParam, sceneId: String) {
        this.scene = scene
        this.sceneId = sceneId
    }
}
