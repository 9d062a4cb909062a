/*
 * Creates a home: setUseCase stores a HomeParam, and getUseCaseSingle sends it to
 * HomeRepository.createHome, whose single result is a HomeWithRooms.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.entity.rest.HomeWithRooms
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class CreateHomeUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val homeRepository: HomeRepository) :
    UseCaseSingle<HomeWithRooms>(subscribeOn, observeOn) {

    var home: HomeParam? = null

    fun setUseCase(home: HomeParam) {
        this.home = home
    }

    /**
     * home must be set first; a null value makes the !! throw before any repository call is made.
     */
    override fun getUseCaseSingle(): Single<HomeWithRooms> = homeRepository.createHome(home!!)
}
