/*
 * Pairs a time label, kept as raw text, with one Float energy value.
 */
package co.allelix.solargaps.data.entity.rest

data class EnergyGroupedByTime(val time: String, val energy: Float)
