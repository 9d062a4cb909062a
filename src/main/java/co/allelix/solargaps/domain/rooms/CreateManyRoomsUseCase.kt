/*
 * Creates several rooms in one home with a single RoomRepository.createManyRooms call wrapped as
 * an RxJava Completable; setUseCase fills the homeId and rooms fields that getUseCaseCompletable
 * then reads.
 */
package co.allelix.solargaps.domain.rooms

import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.data.repository.RoomRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

import java.util.ArrayList

class CreateManyRoomsUseCase(subscribeOn: SubscribeOn,
                             observeOn: ObserveOn,
                             val roomRepository: RoomRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    var homeId: String? = null
    var rooms: ArrayList<RoomParam>? = null

    fun setUseCase(homeId: String, rooms: ArrayList<RoomParam>) {
        this.homeId = homeId
        // The caller's list reference is kept as given, so changes the caller makes to it before
        // the Completable is built are what createManyRooms receives.
        this.rooms = rooms
    }

    override fun getUseCaseCompletable(): Completable {
        // Both fields start null, so calling this before setUseCase throws a NullPointerException.
        return roomRepository.createManyRooms(homeId!!, rooms!!)
    }


}
