/*
 * Immutable blind record whose identity, network, version, time, name and token fields are
 * non-null strings alongside nested state and position objects.
 */
package co.allelix.solargaps.data.entity.rest

data class Blind(
    val serialNumber: String,
    val ipAddress: String,
    val hardwareVersion: String,
    val firmwareVersion: String,
    val localTime: String,
    val name: String,
    val token: String,
    val state: State,
    val position: Position,
    val availableFirmwareVersion: String
)
