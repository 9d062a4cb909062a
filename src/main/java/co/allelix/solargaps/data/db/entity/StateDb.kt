/*
 * State record with a string value, which defaults to "UNKNOWN", plus optional props.
 */
package co.allelix.solargaps.data.db.entity

data class StateDb(
    var value: String? = "UNKNOWN",
    var propsDb: PropsDb? = null
)
