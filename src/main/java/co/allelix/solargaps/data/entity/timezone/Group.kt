/*
 * Pairs a group label string with the read-only list of Zones under it.
 */
package co.allelix.solargaps.data.entity.timezone

data class Group(
    val group :String,
    val zones: List<Zones>
)
