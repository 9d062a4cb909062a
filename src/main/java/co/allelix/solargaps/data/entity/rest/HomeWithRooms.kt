/*
 * Home with plain Room and Scene lists; unlike HomeExpanded, it carries no time zone field.
 */
package co.allelix.solargaps.data.entity.rest

data class HomeWithRooms(val id: String, val name: String,
                         val roomRespons: List<Room>, val location:Location,
                         val sceneRespons: List<Scene>)
