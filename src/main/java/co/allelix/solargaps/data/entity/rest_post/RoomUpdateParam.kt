/*
 * Pairs a room name with a list of blind strings whose order the list keeps.
 */
package co.allelix.solargaps.data.entity.rest_post

data class RoomUpdateParam(var name: String, var blindsOrder: List<String>)
