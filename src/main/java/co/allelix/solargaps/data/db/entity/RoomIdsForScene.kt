/*
 * Links one room id to one scene id.
 */
package co.allelix.solargaps.data.db.entity

data class RoomIdsForScene(
    var roomId: String = "",
    var sceneId: String = ""
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var id: Int? = null
}
