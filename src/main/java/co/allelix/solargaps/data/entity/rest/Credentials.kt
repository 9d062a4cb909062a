/*
 * Immutable pairing of an email and a password, both required strings.
 */
package co.allelix.solargaps.data.entity.rest

data class Credentials(
    val email: String,
    val password: String
)
