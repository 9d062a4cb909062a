/*
 * Declares the room operations the data layer provides: creating one or many rooms under a home,
 * deleting rooms by id, and updating a room's name and order.
 */
package co.allelix.solargaps.data.repository

import co.allelix.solargaps.data.entity.rest.RoomExpanded
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import io.reactivex.Completable
import io.reactivex.Single

interface RoomRepository {
    fun createOneRoom(homeId: String, roomParam: RoomParam): Single<RoomExpanded>
    fun deleteRoom(roomsIdList: List<String>): Completable
    fun updateRoomOrder(roomId: String, name: String, order: List<String>): Completable
    fun createManyRooms(homeId: String, rooms: ArrayList<RoomParam>): Completable
}
