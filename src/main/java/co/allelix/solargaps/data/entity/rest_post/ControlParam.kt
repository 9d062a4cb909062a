/*
 * Carries roll and tilt as nullable integers, so either one can be left null.
 */
package co.allelix.solargaps.data.entity.rest_post

data class ControlParam(var roll:Int?,
                        var tilt:Int?)
