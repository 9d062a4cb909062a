/*
 * Holds one token string; equality and hashing compare only that token value.
 */
package co.allelix.solargaps.data.entity.rest

data class Login(val token: String)
