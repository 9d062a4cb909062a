/*
 * Holds a blind's tilt, roll and state; actionId is declared in the body, so it is left out of
 * equals and hashCode.
 */
package co.allelix.solargaps.data.db.entity

import android.arch.persistence.room.PrimaryKey

data class ActionDb(
        var tilt: Int? = -1,
        var roll: Int? = -1,
        var state: String? = ""
        ) {
    @PrimaryKey(autoGenerate = true) var actionId: Int? = null
}
