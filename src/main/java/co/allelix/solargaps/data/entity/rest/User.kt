/*
 * Immutable data class holding an id, email, token and full name, compared by value.
 */
package co.allelix.solargaps.data.entity.rest

data class User (val id: String,
                 val email: String,
                 val token:String,
                 val fullName:String
                 )
