/*
 * Holds an email and password, plus a fullName that is allowed to be null.
 */
package co.allelix.solargaps.data.entity.rest_post

data class RegisterCredentialsParam(var email: String, var password: String, var fullName: String?)
