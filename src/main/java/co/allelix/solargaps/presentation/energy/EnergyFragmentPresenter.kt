/*
 * Contract between the energy screen and its presenter: the view calls the request methods, and
 * results come back through the nested view callbacks, one for each kind of request. The
 * statistics request takes its time range, grouping and blinds all as strings.
 */
package co.allelix.solargaps.presentation.energy

import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.entity.dashboard.EnergyModel
import co.allelix.solargaps.data.entity.rest.EnergyGroupedByTime
import co.allelix.solargaps.presentation.Presenter

interface EnergyFragmentPresenter<T> : Presenter<T> {
    fun requestDashboard()
    fun updateDashboard()
    fun requestEnergy()
    fun requestEnergyStatistics(timeFrom:String, timeTo:String, groupBy:String, blinds:String)
    fun requestBackground(homeId: String)

    interface EnergyFragmentView {
        fun onGetDashboard(dashboard: DashboardDb)
        fun onEnergyGet(energyModel: EnergyModel)
        fun onEnergyStatisticsGet(energyStatisticList: List<EnergyGroupedByTime>)
        fun onGetStatisticsError(energyStatisticList: List<EnergyGroupedByTime>)
        fun onBackgroundGet(byteArray: ByteArray)
    }
}
