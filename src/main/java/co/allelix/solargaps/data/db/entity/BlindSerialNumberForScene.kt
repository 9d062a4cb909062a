/*
 * Room row linking one blind serial number to one scene id; the key declared in the body stays out
 * of data class equality and copy.
 */
package co.allelix.solargaps.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BlindSerialNumberForScene(
    var serialNumber: String = "",
    var sceneId: String = ""
){
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
