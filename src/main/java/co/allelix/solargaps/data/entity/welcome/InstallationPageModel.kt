/*
 * Pairs an Int image value with its installation text; both are read-only.
 */
package co.allelix.solargaps.data.entity.welcome

data class InstallationPageModel(
    val image: Int,
    val installationText: String
)
