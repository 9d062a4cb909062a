/*
 * Wraps a single password string in a val, so it cannot be reassigned.
 */
package co.allelix.solargaps.data.entity.rest_post

data class PasswordParam(val value: String)
