/*
 * Room row for a latitude and longitude pair; locationId is declared in the body, so data class
 * equality ignores it.
 */
package co.allelix.solargaps.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocationDb(
    var lat: Float = 0f,
    var lng: Float = 0f
){
    @PrimaryKey(autoGenerate = true)
    var locationId: Long = 0
}
