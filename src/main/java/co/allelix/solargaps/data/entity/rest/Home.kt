/*
 * Describes a home by id and name plus its Location coordinates, with no rooms or scenes.
 */
package co.allelix.solargaps.data.entity.rest

data class Home(val id: String, val name: String,
                val location: Location)
