/*
 * Carries one read-only full name string as the user update value.
 */
package co.allelix.solargaps.data.entity.rest_post

data class UserUpdateParam (
    val fullName: String
)
