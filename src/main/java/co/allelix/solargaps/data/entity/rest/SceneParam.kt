/*
 * Carries a scene's name, blind serial numbers, action and TriggerParam, with no id, relations or
 * icon.
 */
package co.allelix.solargaps.data.entity.rest

data class SceneParam(val name: String,
                      val blindsSerialNumbers: List<String>,
                      val action: Action,
                      val trigger: TriggerParam)
