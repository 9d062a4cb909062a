/*
 * Plain holder for a scene name, which may be null or empty.
 */
package co.allelix.solargaps.data.db.entity

data class PropsDb(
    var sceneName: String? = "",
)
