/*
 * Plain holder, not a Room entity, that groups a list of home records.
 */
package co.allelix.solargaps.data.db.entity

data class DashboardDb(
    var listHomes: List<HomeDb>
)
