/*
 * Holds a room's fixed id and a name that can be reassigned in place.
 */
package co.allelix.solargaps.data.entity.rest

data class Room(
    val id: String,
    var name: String
)
