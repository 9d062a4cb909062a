/*
 * Turns room operations into authenticated REST calls, passing the context-derived token header
 * into each DashboardApi or HomeApi request. Single-room calls return the API stream directly.
 * Bulk create and delete build one request per item and merge them into a single Completable.
 * Nothing is sent until the returned stream is subscribed.
 */
package co.allelix.solargaps.data.repository

import android.content.Context
import android.util.Log

import co.allelix.solargaps.data.entity.rest.RoomExpanded
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.data.entity.rest_post.RoomUpdateParam
import co.allelix.solargaps.data.rest.DashboardApi
import co.allelix.solargaps.data.rest.HomeApi
import co.allelix.solargaps.extensions.getTokenHeader

import io.reactivex.Completable
import io.reactivex.Single

class RoomRepositoryImpl(val context: Context, val dashboardApi: DashboardApi, val  homeApi: HomeApi) : RoomRepository {

    override fun updateRoomOrder(roomId: String, name: String, order: List<String>): Completable {
        return homeApi.updateRoomOrder(context.getTokenHeader(), roomId, RoomUpdateParam(name, order))
    }

    override fun createOneRoom(homeId: String, roomName: RoomParam): Single<RoomExpanded> {
        return dashboardApi.createOneRoom(context.getTokenHeader(), homeId, roomName)
    }

    /**
     * All deletions run concurrently. The result completes after every one finishes, fails on the
     * first error, and completes at once for an empty list.
     */
    override fun deleteRoom(roomsIdList: List<String>): Completable {
        val deleteRoomRequestList = mutableListOf<Completable>()
        Log.i("onxDelete", "delete room")
        roomsIdList.forEach { roomId ->
            deleteRoomRequestList.add(dashboardApi.deleteRoom(context.getTokenHeader(), roomId))
        }
        return Completable.merge(deleteRoomRequestList)
    }

    /**
     * Uses the Completable variant of the room endpoint, so created rooms are not returned. As in
     * deleteRoom, the requests run together.
     */
    override fun createManyRooms(homeId: String, rooms: ArrayList<RoomParam>): Completable {
        val createRoomRequestList = mutableListOf<Completable>()
        Log.i("onxCreate", "create room")
        rooms.forEach { roomParam ->
            createRoomRequestList.add(dashboardApi.createManyRooms(context.getTokenHeader(), homeId, roomParam))
        }
        return Completable.merge(createRoomRequestList)
    }
}
