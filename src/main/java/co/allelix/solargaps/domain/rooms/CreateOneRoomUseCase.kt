/*
 * Creates a single room in a home and yields the created room as a RoomExpanded through an RxJava
 * Single from RoomRepository.createOneRoom; setUseCase must first store the home id and room
 * parameters.
 */
package co.allelix.solargaps.domain.rooms

import co.allelix.solargaps.data.entity.rest.RoomExpanded
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.data.repository.RoomRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Single

class CreateOneRoomUseCase(subscribeOn: SubscribeOn,
                           observeOn: ObserveOn,
                           val roomRepository: RoomRepository
) : UseCaseSingle<RoomExpanded>(subscribeOn, observeOn) {

    var homeId: String? = null
    /**
     * Holds the whole RoomParam given to setUseCase, which getUseCaseSingle passes on unchanged.
     */
    var roomName: RoomParam? = null

    fun setUseCase(homeId: String, roomName: RoomParam) {
        this.homeId = homeId
        this.roomName = roomName
    }

    override fun getUseCaseSingle(): Single<RoomExpanded> {
        // Both fields start null, so calling this before setUseCase throws a NullPointerException.
        return roomRepository.createOneRoom(homeId!!, roomName!!)
    }


}
