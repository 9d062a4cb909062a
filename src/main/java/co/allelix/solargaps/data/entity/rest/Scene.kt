/*
 * Describes a scene, with its id, name, relations, aggregated blind serial numbers, action,
 * trigger, icon image string and active flag, all read-only.
 */
package co.allelix.solargaps.data.entity.rest

import co.allelix.solargaps.data.entity.rest_post.Relations

data class Scene(
    val id: String,
    val name: String,
    val relations: Relations,
    val aggregatedBlindsSerialNumbers: List<String>,
    val action: Action,
    val trigger: Trigger,
    val iconImage: String,
    val isActive: Boolean
)
