/*
 * Trigger with a first date string and a recurrence list; triggerId sits outside the constructor,
 * so equality ignores it.
 */
package co.allelix.solargaps.data.db.entity

data class TriggerDb(
    var firstDate: String = "",
    var recurrence: List<Int> = emptyList(),
    var isEnabled: Boolean? = false
) {
    var triggerId: Int? = null
}
