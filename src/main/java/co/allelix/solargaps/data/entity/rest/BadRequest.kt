/*
 * Immutable pair of a code string and a message string, both non-null.
 */
package co.allelix.solargaps.data.entity.rest

data class BadRequest(
    val code: String,
    val message: String
)
