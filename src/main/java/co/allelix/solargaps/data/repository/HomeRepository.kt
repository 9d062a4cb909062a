/*
 * Declares the home, room, blind, energy and scene operations, with reads returned as Single
 * values and writes as Completables that signal only success or failure.
 */
package co.allelix.solargaps.data.repository

import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.db.entity.RoomDb
import co.allelix.solargaps.data.entity.rest.Dashboard
import co.allelix.solargaps.data.entity.rest.EnergyGroupedByTime
import co.allelix.solargaps.data.entity.rest.HomeWithRooms
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.entity.rest_post.HomeUpdateParam
import co.allelix.solargaps.data.entity.rest_post.SceneParam

import io.reactivex.Completable
import io.reactivex.Single

interface HomeRepository {

    /**
     * BlindsRepositoryImpl.resetBlind chains this after a reset and drops the Dashboard it emits,
     * keeping only its completion or error.
     */
    fun requestDashboard(): Single<Dashboard>
    fun getDashboard() : Single<DashboardDb>
    fun getAllRooms() : Single<List<RoomDb>>
    fun getAllBlinds() : Single<List<BlindDb>>
    fun getEnergyStatistics(timeFrom: String, timeTo: String, groupBy: String, blinds: String): Single<List<EnergyGroupedByTime>>
    /**
     * Each element pairs a String with a BlindDb, in that order.
     */
    fun getAllBlindsWithRoomName(): Single<List<Pair<String, BlindDb>>>

    fun createHome(home: HomeParam): Single<HomeWithRooms>
    fun editHome(homeId: String, homeUpdateParam: HomeUpdateParam): Completable
    /**
     * Takes a list of room ids rather than a single home id.
     */
    fun deleteHome(roomsIdList: List<String>): Completable

    fun getHomeBack(homeId: String): Single<ByteArray>
    fun uploadBackground(homeId: String, path: String): Completable
    fun createScene(homeId: String, sceneParam: SceneParam): Completable
    fun updateScene(sceneId: String, sceneParam: SceneParam): Completable
    fun enableScene(sceneId: String, enabled: Boolean): Completable
    fun activateScene(sceneId: String): Completable
    /**
     * Takes a list of scene ids in one call.
     */
    fun deleteScene(sceneId: List<String>): Completable
}
