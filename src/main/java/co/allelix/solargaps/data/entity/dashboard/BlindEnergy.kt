/*
 * Holds one blind's energy value with its serial number, plus a readable toString.
 */
package co.allelix.solargaps.data.entity.dashboard

data class BlindEnergy(
    var energy: Double,
    var serialNumber: String
) {

    override fun toString(): String {
        return "BlindEnergy { energy:$energy , serialNumber:$serialNumber }"
    }
}
