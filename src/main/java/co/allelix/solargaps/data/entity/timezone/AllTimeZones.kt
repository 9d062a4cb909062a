/*
 * Wraps a single read-only list of Zones, each a value-name pair.
 */
package co.allelix.solargaps.data.entity.timezone

data class AllTimeZones(
    val list : List<Zones>
)
