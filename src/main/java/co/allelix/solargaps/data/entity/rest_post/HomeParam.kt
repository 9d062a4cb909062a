/*
 * Holds a name, a list of RoomParam, a Location and a time zone string.
 */
package co.allelix.solargaps.data.entity.rest_post

import co.allelix.solargaps.data.entity.rest.Location

data class HomeParam (var name:String,var rooms:List<RoomParam>,
                      var location:Location,var timeZone:String)
