/*
 * Scene record tying together relations, an action, a trigger and blind serial numbers; relations,
 * action and trigger default to null.
 */
package co.allelix.solargaps.data.db.entity

data class SceneDb(
    var id: String = "",
    var homeId: String? = "",
    var name: String? = "",
    var relations: RelationsDb? = null,
    var aggregatedBlindsSerialNumbers: List<String> = emptyList(),
    var action: ActionDb? = null,
    var trigger: TriggerDb? = null,
    var icon: String? = "maxEf",
    var isActive: Boolean? = false
)
