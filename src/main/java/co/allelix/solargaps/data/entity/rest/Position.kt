/*
 * Tilt and roll are both kept as strings, so any numeric use needs parsing first.
 */
package co.allelix.solargaps.data.entity.rest

data class Position(val tilt: String, val roll: String)
