/*
 * Wraps a single token string, and as a data class it compares by value.
 */
package co.allelix.solargaps.data.entity.rest

data class Token(val token: String)
