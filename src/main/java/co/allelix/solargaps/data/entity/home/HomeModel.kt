/*
 * Mutable holder for one home's id, name, rooms, location, time zone and background, kept both as
 * a string and as raw bytes.
 */
package co.allelix.solargaps.data.entity.home

import co.allelix.solargaps.data.entity.rest.Location
import co.allelix.solargaps.data.entity.rest_post.RoomParam

/**
 * Equality and hashCode compare backResByteArray by array reference, not by content, so equal
 * bytes in separate arrays make unequal models.
 */
data class HomeModel(
    var id: String,
    var name: String,
    var rooms: List<RoomParam>,
    var location: Location,
    var backRes: String,
    var backResByteArray: ByteArray,
    var timeZone: String
)
