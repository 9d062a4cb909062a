/*
 * Mutable record of a serial number, ipAdress, hardware and firmware versions, local time and
 * name, all strings.
 */
package co.allelix.solargaps.data.entity.rest_post

data class BlindParam(var serialNumber: String,
                      var ipAdress:String,
                      var hardwareVersion:String,
                      var firmwareVersion:String,
                      var localTime:String,
                      var name:String)
