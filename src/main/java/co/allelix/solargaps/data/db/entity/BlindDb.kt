/*
 * Room row that caches one blind, keyed by its serial number and linked to a room through roomId.
 */
package co.allelix.solargaps.data.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "blind_db")
data class BlindDb(
        @PrimaryKey(autoGenerate = false) var serialNumber: String = "",
        var roomId: String? = "",
        var ipAddress: String? = "",
        var hardwareVersion: String? = "",
        var firmwareVersion: String? = "",
        var localTime: String? = "",
        var name: String? = "",
        var token: String? = "",
        var tilt: String? = "",
        var roll: String? = "",
        var stateDb: StateDb? = null,
        var availableFirmwareVersion: String = "") {

}
