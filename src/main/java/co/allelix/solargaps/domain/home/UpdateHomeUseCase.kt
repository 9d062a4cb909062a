/*
 * Edits a home as an RxJava Completable: setUseCase stores the home id and HomeUpdateParam in
 * fields, and getUseCaseCompletable later hands both to HomeRepository.editHome.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.entity.rest_post.HomeUpdateParam
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class UpdateHomeUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val homeRepository: HomeRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    var homeId: String? = ""
    var homeUpdateParam: HomeUpdateParam? = null

    fun setUseCase(homeId: String, homeUpdateParam: HomeUpdateParam) {
        this.homeId = homeId
        this.homeUpdateParam = homeUpdateParam
    }

    /**
     * Because homeId starts as an empty string, skipping setUseCase makes homeUpdateParam!! throw
     * a NullPointerException, not homeId!!.
     */
    override fun getUseCaseCompletable(): Completable = homeRepository.editHome(homeId!!, homeUpdateParam!!)
}
