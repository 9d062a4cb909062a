/*
 * Fuller home view with RoomExpanded entries, scenes, a Location and a time zone kept as text.
 */
package co.allelix.solargaps.data.entity.rest

data class HomeExpanded(val id: String, val name: String,
                        val rooms: List<RoomExpanded>, val location: Location,
                        val scenes: List<Scene>, val timeZone: String)
