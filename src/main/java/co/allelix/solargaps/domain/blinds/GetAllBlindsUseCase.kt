/*
 * Wraps the home repository's query for all blinds as a Single-based use case, handing the
 * subscribeOn and observeOn schedulers to UseCaseSingle.
 */
package co.allelix.solargaps.domain.blinds

import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Single

class GetAllBlindsUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val homeRepository: HomeRepository
) : UseCaseSingle<List<BlindDb>>(subscribeOn, observeOn) {

    /**
     * Takes no input, so no setUseCase step is needed before it runs.
     */
    override fun getUseCaseSingle(): Single<List<BlindDb>> {
        return homeRepository.getAllBlinds()
    }

}
