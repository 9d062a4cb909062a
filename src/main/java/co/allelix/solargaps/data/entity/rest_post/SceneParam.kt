/*
 * Holds a scene's name, relations, action, icon string and nullable trigger, all reassignable
 * vars.
 */
package co.allelix.solargaps.data.entity.rest_post

import co.allelix.solargaps.data.entity.rest.Action
import co.allelix.solargaps.data.entity.rest.TriggerParam

data class SceneParam(
    var name :String,
    var relations: Relations,
    var action: Action,
    var trigger: TriggerParam?,
    var iconImage:String
)
