/*
 * Wraps one email string in a val, unlike the var fields of most sibling classes.
 */
package co.allelix.solargaps.data.entity.rest_post

data class PasswordResetParam(val email: String)
