/*
 * Room row grouping blind serial numbers and room ids, plus a nullable flag for all home blinds.
 */
package co.allelix.solargaps.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "relations")
data class RelationsDb(
    @ColumnInfo(name = "blinds_serial_numbers")
    var blindsSerialNumbers: List<String> = emptyList(),

    @ColumnInfo(name = "rooms_ids")
    var roomsIds: List<String> = emptyList(),

    @ColumnInfo(name = "hasAllHomeBlinds")
    var hasAllHomeBlinds: Boolean? = false
){
    /**
     * A null value marks an unsaved row, so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var relationsId: Int? = null
}
