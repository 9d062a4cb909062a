/*
 * Loads rooms from HomeRepository.getAllRooms as a single List<RoomDb>. It takes no input, so it
 * can run right after construction without a setUseCase call.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.db.entity.RoomDb
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class GetAllRoomsUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val homeRepository: HomeRepository) :
    UseCaseSingle<List<RoomDb>>(subscribeOn, observeOn) {
    override fun getUseCaseSingle(): Single<List<RoomDb>> = homeRepository.getAllRooms()
}
