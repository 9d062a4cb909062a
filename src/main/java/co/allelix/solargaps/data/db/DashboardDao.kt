/*
 * Declares the Room queries that cache the dashboard hierarchy: homes, rooms per home, blinds per
 * room, scenes per home, and per-scene recurence values, room ids and blind serial numbers. Each
 * table has a REPLACE insert of one row, a select filtered by its parent id, and a delete that
 * clears the whole table. Parents and children are linked only by id columns, so clearing one
 * table leaves the others untouched, and a full refresh must call each delete.
 */
package co.allelix.solargaps.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.db.entity.BlindRecurenceForScene
import co.allelix.solargaps.data.db.entity.BlindSerialNumberForScene
import co.allelix.solargaps.data.db.entity.HomeDb
import co.allelix.solargaps.data.db.entity.RoomDb
import co.allelix.solargaps.data.db.entity.RoomIdsForScene
import co.allelix.solargaps.data.db.entity.SceneDb

@Dao
interface DashboardDao {

    /**
     * REPLACE removes any row with the same primary key before inserting, so saving a home again
     * updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHomes(home: HomeDb)

    @Query("DELETE FROM home_db")
    fun deletehomeDb()

    @Query("SELECT * FROM home_db")
    fun getAllHomes(): List<HomeDb>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRooms(room: RoomDb)

    /**
     * Returns an empty list when no room carries this home id.
     */
    @Query("SELECT * FROM room_db Where homeId=:homeId")
    fun getRoomsForHome(homeId: String): List<RoomDb>

    @Query("DELETE FROM room_db")
    fun deleteRooms()


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBlindsForRoom(blind: BlindDb)

    @Query("SELECT * FROM blind_db Where roomId=:roomId")
    fun getBlindsForRoom(roomId: String): List<BlindDb>

    @Query("DELETE FROM blind_db")
    fun deleteBlinds()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScenesForHome(scene: SceneDb)

    @Query("SELECT * FROM scene_db Where homeId=:homeId")
    fun getScenesForHome(homeId: String): List<SceneDb>

    @Query("DELETE FROM scene_db")
    fun deleteScenes()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBlindRecurenceForScene(blindRecurenceForScene: BlindRecurenceForScene)

    @Query("SELECT * FROM blind_recurence_for_scene_db Where sceneId=:sceneId")
    fun getBlindRecurenceForScene(sceneId: String): List<BlindRecurenceForScene>

    @Query("DELETE FROM blind_recurence_for_scene_db")
    fun deleteRecurence()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRoomIdsForScene(roomIdsForScene: RoomIdsForScene)

    @Query("SELECT * FROM room_id_for_scene_db Where sceneId=:sceneId")
    fun getRoomIdsForScene(sceneId: String): List<RoomIdsForScene>

    @Query("DELETE FROM room_id_for_scene_db")
    fun deleteRoomsIdsForScene()



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBlindSerialNumberForScene(blindSerialNumberForScene: BlindSerialNumberForScene)

    @Query("SELECT * FROM blind_serial_number_for_scene_db Where sceneId=:sceneId")
    fun getBlindSerialNumbersForScene(sceneId: String): List<BlindSerialNumberForScene>

    @Query("DELETE FROM blind_serial_number_for_scene_db")
    fun deleteBlindsSerialsForScene()
}
