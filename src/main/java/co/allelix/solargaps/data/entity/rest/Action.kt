/*
 * Immutable action with a required state string and a tilt and roll that may each be null.
 */
package co.allelix.solargaps.data.entity.rest

data class Action(
    val tilt: Int?,
    val roll: Int?,
    val state: String
)
