/*
 * Fetches a home's background image as raw bytes: setUseCase stores the home id and
 * getUseCaseSingle passes it to HomeRepository.getHomeBack.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class GetBackgroundImageUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val homeRepository: HomeRepository) :
    UseCaseSingle<ByteArray>(subscribeOn, observeOn) {

    /**
     * Starts with a non-null default, so a call made before setUseCase is not stopped here.
     */
    private var homeId: String = ""

    fun setUseCase(homeId: String) {
        this.homeId = homeId
    }

    override fun getUseCaseSingle(): Single<ByteArray> = homeRepository.getHomeBack(homeId)
}
