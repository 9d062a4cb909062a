/*
 * Pairs an email with a password; being a data class, equal pairs compare equal.
 */
package co.allelix.solargaps.data.entity.rest_post

data class LoginCredentialsParam(var email: String, var password: String)
