/*
 * Bundles a list of expanded homes with one user in a single immutable value.
 */
package co.allelix.solargaps.data.entity.rest

data class Dashboard(
    val homes: List<HomeExpanded>,
    val user: User
)
