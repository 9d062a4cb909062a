/*
 * Holds only a room name, kept in a var so it can be reassigned.
 */
package co.allelix.solargaps.data.entity.rest_post

data class RoomParam(var name: String)
