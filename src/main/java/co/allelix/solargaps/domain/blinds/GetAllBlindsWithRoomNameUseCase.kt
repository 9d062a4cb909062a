/*
 * Exposes the home repository's list of blinds, each paired with a String, as a Single-based use
 * case that hands the subscribeOn and observeOn schedulers to UseCaseSingle.
 */
package co.allelix.solargaps.domain.blinds

import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Single

class GetAllBlindsWithRoomNameUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val homeRepository: HomeRepository
) : UseCaseSingle<List<Pair<String, BlindDb>>>(subscribeOn, observeOn) {

    /**
     * Needs no setup call; the String comes first and the BlindDb second in each Pair, as the
     * repository returns them.
     */
    override fun getUseCaseSingle(): Single<List<Pair<String, BlindDb>>> {
        return homeRepository.getAllBlindsWithRoomName()
    }

}
