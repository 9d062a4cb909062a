/*
 * Bundles a room's read-only id and name with its Blind list and the blindsOrder strings.
 */
package co.allelix.solargaps.data.entity.rest

data class RoomExpanded(
    val id: String,
    val name: String,
    val blindsOrder: List<String>,
    val blinds: List<Blind>
)
