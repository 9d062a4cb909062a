/*
 * Holds a sceneName in a var, so the name can be changed after construction.
 */
package co.allelix.solargaps.data.entity.rest

data class Props(var sceneName: String)
