/*
 * Pairs a zone's value string with its name string; both are read-only.
 */
package co.allelix.solargaps.data.entity.timezone

data class Zones(
    val value :String,
    val name : String
)
