/*
 * Carries a single access_token string in an immutable value object, compared by that token.
 */
package co.allelix.solargaps.data.entity.rest

data class FacebookParam(val access_token: String)
