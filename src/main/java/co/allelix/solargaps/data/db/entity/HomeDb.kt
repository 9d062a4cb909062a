/*
 * Room row for a home, keyed by a string id the caller must supply because autoGenerate is off.
 */
package co.allelix.solargaps.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "home")
data class HomeDb(
    @PrimaryKey(autoGenerate = false)
    var id: String = "",
    var name: String = "",
    @ColumnInfo(name = "room_ids")
    var room: List<RoomDb> = emptyList(),
    @Embedded
    var location: LocationDb? = null,
    var scene: List<SceneDb> = emptyList(),

    @ColumnInfo(name = "timeZone")
    var timeZone: String = "",
)
