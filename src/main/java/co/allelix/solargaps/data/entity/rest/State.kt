/*
 * Pairs a string value with Props, and both can be reassigned after construction.
 */
package co.allelix.solargaps.data.entity.rest

data class State(
    var value: String,
    var props: Props
)
