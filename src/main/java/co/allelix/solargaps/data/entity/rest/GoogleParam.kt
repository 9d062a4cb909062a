/*
 * Carries a single id_token string, held in a var so it can be reassigned after construction.
 */
package co.allelix.solargaps.data.entity.rest

data class GoogleParam(var id_token: String)
