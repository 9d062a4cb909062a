/*
 * Deletes the rooms whose ids setUseCase stored, handing the whole id list to
 * RoomRepository.deleteRoom in one RxJava Completable.
 */
package co.allelix.solargaps.domain.rooms

import co.allelix.solargaps.data.repository.RoomRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class DeleteRoomUseCase(subscribeOn: SubscribeOn,
                        observeOn: ObserveOn,
                        val roomRepository: RoomRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var roomsIdList: List<String>? = null

    fun setUseCase(roomsIdList: List<String>) {
        this.roomsIdList = roomsIdList
    }

    override fun getUseCaseCompletable(): Completable {
        // roomsIdList starts null, so skipping setUseCase throws a NullPointerException here;
        // otherwise the list goes to a single deleteRoom call as given.
        return roomRepository.deleteRoom(roomsIdList!!)
    }


}
