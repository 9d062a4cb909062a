/*
 * Room DAO for cached image rows, offering a bulk replace-upsert, lookup by id, single-row delete
 * and a full wipe.
 */
package co.allelix.solargaps.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import co.allelix.solargaps.data.db.entity.ImageDb

@Dao
interface ImageDao {

    @Query("SELECT * FROM ImageDb")
    fun getAll(): List<ImageDb>

    @Query("DELETE FROM ImageDb")
    fun deleteImages()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertByReplacement(image: List<ImageDb>)

    /**
     * Room expands the list into one bind argument per id; ids with no matching row are simply
     * absent from the result.
     */
    @Query("SELECT * FROM ImageDb WHERE id IN (:imageIds)")
    fun findByIds(imageIds: List<String>): List<ImageDb>

    @Delete
    fun delete(image: ImageDb)
}
