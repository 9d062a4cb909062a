/*
 * Plain value holder pairing a watt-per-hour figure with room and scene names.
 */
package co.allelix.solargaps.data.entity.dashboard

data class BlindModel(val wattPerHour: Int, val roomName: String, val sceneName: String)
