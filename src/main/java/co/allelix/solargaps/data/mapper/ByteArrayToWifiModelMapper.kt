/*
 * Turns raw Wi-Fi byte records into WifiModel objects. map and mapWhileConnecting read the same
 * layout: byte 0 becomes rssi, byte 1 holds the flags, and bytes from index 2 onward become the
 * SSID. The two methods differ only in which values make them throw IOException and in how the
 * status text is derived from byte 1.
 */
package co.allelix.solargaps.data.mapper

import android.content.Context
import android.util.Log

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.ble.WifiModel
import co.allelix.solargaps.extensions.toUINT8

import java.io.IOException

class ByteArrayToWifiModelMapper(val context: Context) {

    companion object {
        /**
         * These are the values getType can return, one for each value of the low three flag bits;
         * 0b101 to 0b111 have no name here.
         */
        val OPEN: Int = 0b000
        val WEP: Int = 0b001
        val WPA_PSK: Int = 0b010
        val WPA2_PSK: Int = 0b011
        val WPA2_ENTERPRISE: Int = 0b100
    }

    // byte 0: network id (0xFF on error), byte 1: flags (bits 0-2 security type, bit 3 connected), rest: SSID
    fun map(byteArray: ByteArray): WifiModel {
        Log.i("onxWifi", "byteArray: $byteArray, byteArray[0]: ${byteArray[1].toInt()}")
        // A 0xFF byte is -1 as a signed Byte, so the literal 255 must be converted with toByte
        // before comparing; any other value passes.
        if (byteArray[0] == (255).toByte()) {
            throw IOException("Error connecting to network")
        }
        return WifiModel(
            ssid = getString(byteArray),
            type = getType(byteArray[1]),
            pass = "",
            status = isConnected(byteArray[1]),
            rssi = byteArray[0].toUINT8()
        )
    }

    fun getType(byte: Byte): Int {
        // Keeps the low three bits, so flags 0x0B (binary 1011) give 3, the value of WPA2_PSK.
        return byte.toInt() and 7
    }

    fun isConnected(byte: Byte): String {
        // Bit 3 is shifted to bit 0 and tested. Flags 0x0B give 1 and the connected string, while
        // 0x03 gives 0 and an empty string.
        val result = byte.toInt() shr 3
        return if ((result and 0b001) == 1) context.getString(R.string.connected) else ""
    }

    fun getString(byteArray: ByteArray): String {
        val ssidData = 2
        // The bytes after the two header bytes are decoded as UTF-8. A two-byte array yields an
        // empty SSID, and a shorter array makes copyOfRange throw.
        return String(byteArray.copyOfRange(ssidData, byteArray.size))
    }

    // Negative values in byte 1 are error codes reported by the device while connecting
    fun mapWhileConnecting(byteArray: ByteArray): WifiModel {
        Log.i(
            "onxWifi",
            "byteArray: $byteArray, byteArray[1]: ${byteArray[1].toInt()}, getString: ${String(byteArray.copyOfRange(0, byteArray.size))}"
        )
        // Byte 1 values -6 to -1 (0xFA to 0xFF) abort with an IOException whose message is the
        // code itself. Any other value, including -7 and lower, falls through.
        when (byteArray[1].toInt()) {
            -6 -> throw IOException("-6")
            -5 -> throw IOException("-5")
            -4 -> throw IOException("-4")
            -3 -> throw IOException("-3")
            -2 -> throw IOException("-2")
            -1 -> throw IOException("-1")
        }
        return WifiModel(
            ssid = getString(byteArray),
            type = getType(byteArray[1]),
            pass = "",
            status = getConnectingStatus(byteArray[1]),
            rssi = byteArray[0].toUINT8()
        )
    }

    fun getConnectingStatus(byte: Byte): String {
        Log.i("onxWifi", "")
        // The shift acts on the signed value. Flags 0x1B (27) give 3 and obtained_ip_address, and
        // 0x08 gives 1. Results 0, 2, 7 and above, and any negative byte all yield an empty
        // string.
        return when (byte.toInt() shr 3) {
            1 -> {
                context.getString(R.string.ap_connection_success)
            }
            3 -> {
                context.getString(R.string.obtained_ip_address)
            }
            4 -> {
                context.getString(R.string.server_ip)
            }
            5 -> {
                context.getString(R.string.bind_to_server)
            }
            6 -> {
                context.getString(R.string.obtained_token)
            }
            else -> {
                ""
            }
        }
    }
}
