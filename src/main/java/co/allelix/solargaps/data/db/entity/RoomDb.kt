/*
 * Room record holding its blinds and an ordering list of strings; every field defaults to empty.
 */
package co.allelix.solargaps.data.db.entity

data class RoomDb(
    var id: String = "",
    var homeId: String = "",
    var name: String = "",
    var blind: List<BlindDb> = emptyList(),
    var order: List<String> = emptyList()
)
