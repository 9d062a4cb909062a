/*
 * Groups blind serial numbers and room ids, with a flag for having all home blinds.
 */
package co.allelix.solargaps.data.entity.rest_post

data class Relations(
    var blindsSerialNumbers: List<String>,
    var roomsIds: List<String>,
    var hasAllHomeBlinds: Boolean
)
