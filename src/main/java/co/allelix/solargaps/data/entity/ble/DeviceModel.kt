/*
 * Mutable Bluetooth device record whose var fields feed equals and hashCode, so mutating a hash
 * key breaks lookups.
 */
package co.allelix.solargaps.data.entity.ble

data class DeviceModel(
    var macAddress: String,
    var name: String,
    var state: String,
    var serialNumber: String
){
    override fun toString(): String {
        return "DeviceModel {mac:$macAddress, name:$name, state:$state, serialNumber:$serialNumber }"
    }
}
