/*
 * Updates a room's order through RoomRepository.updateRoomOrder as an RxJava Completable, sending
 * the room id, room name and order list that setUseCase stored.
 */
package co.allelix.solargaps.domain.rooms

import co.allelix.solargaps.data.repository.RoomRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class RoomOrderUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val roomRepository: RoomRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var roomId: String = ""
    private var roomName: String = ""
    /**
     * All three fields have non-null defaults, so if setUseCase is skipped the request is built
     * from an empty id, an empty name and an empty list instead of failing.
     */
    private var order: List<String> = emptyList()

    fun setUseCase(roomId: String, roomName: String, order: List<String>) {
        this.roomId = roomId
        this.roomName = roomName
        this.order = order
    }

    override fun getUseCaseCompletable(): Completable {
        return roomRepository.updateRoomOrder(roomId, roomName, order)
    }


}
