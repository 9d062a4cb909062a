/*
 * Mutable Wi-Fi network record whose var fields feed equals and hashCode, printed with labels by
 * toString.
 */
package co.allelix.solargaps.data.entity.ble

data class WifiModel(
    var ssid: String,
    var type: Int,
    var pass: String,
    var status: String,
    var rssi: Int
){
    override fun toString(): String {
        return "WifiModel { ssid:$ssid , type:$type , pass:$pass , status:$status , rssi:$rssi }"
    }
}
