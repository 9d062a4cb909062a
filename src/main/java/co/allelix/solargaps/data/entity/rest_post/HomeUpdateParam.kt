/*
 * Carries a home's new name, its Location and a time zone string, all mutable.
 */
package co.allelix.solargaps.data.entity.rest_post

import co.allelix.solargaps.data.entity.rest.Location

data class HomeUpdateParam(var name: String, var location: Location, var timeZone: String)
