/*
 * Declares the Room database that holds the eight cached entity tables and exposes its two DAOs;
 * Room generates the implementations of the class and of both DAO getters.
 */
package co.allelix.solargaps.data.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.db.entity.BlindRecurenceForScene
import co.allelix.solargaps.data.db.entity.BlindSerialNumberForScene
import co.allelix.solargaps.data.db.entity.HomeDb
import co.allelix.solargaps.data.db.entity.ImageDb
import co.allelix.solargaps.data.db.entity.RoomDb
import co.allelix.solargaps.data.db.entity.RoomIdsForScene
import co.allelix.solargaps.data.db.entity.SceneDb

/**
 * Changing any entity requires raising version, otherwise Room refuses to open an existing
 * database; exportSchema = false means no schema JSON is written.
 */
@Database(entities = [
        HomeDb::class,
        RoomDb::class,
        BlindDb::class,
        SceneDb::class,
        BlindRecurenceForScene::class,
        ImageDb::class,
        RoomIdsForScene::class,
        BlindSerialNumberForScene::class], version = 7, exportSchema = false)
abstract class GapsDatabase : RoomDatabase() {
    abstract fun getDashboardDao(): DashboardDao
    abstract fun getImageDao(): ImageDao
}
