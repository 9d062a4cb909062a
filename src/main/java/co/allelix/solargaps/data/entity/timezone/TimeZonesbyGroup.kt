/*
 * Holds a read-only list of Group entries, each carrying its own Zones.
 */
package co.allelix.solargaps.data.entity.timezone

data class TimeZonesbyGroup(
    val groupsList :List<Group>
)
