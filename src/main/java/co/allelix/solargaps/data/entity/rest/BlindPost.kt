/*
 * Single mutable serial-number field, settable after construction.
 */
package co.allelix.solargaps.data.entity.rest

data class BlindPost(
    var serialNumber: String
)
