/*
 * Has the same three fields as Trigger, kept as a separate type with an identical shape.
 */
package co.allelix.solargaps.data.entity.rest

data class TriggerParam(val firstDate: String,
                        val recurrence: List<Int>,
                        val isEnabled: Boolean)
