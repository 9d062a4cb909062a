/*
 * Holds a first date as a string, a list of integer recurrences and an enabled flag.
 */
package co.allelix.solargaps.data.entity.rest

data class Trigger(
    val firstDate: String,
    val recurrence: List<Int>,
    val isEnabled: Boolean
)
