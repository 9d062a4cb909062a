/*
 * Pairs a total energy value with a list of per-blind energy readings.
 */
package co.allelix.solargaps.data.entity.dashboard

data class EnergyModel(val total: Double, val blinds: List<BlindEnergy>)
