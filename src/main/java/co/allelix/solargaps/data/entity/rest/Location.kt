/*
 * Latitude and longitude pair, both stored as Float, so values keep only single precision.
 */
package co.allelix.solargaps.data.entity.rest

data class Location(val lat: Float, val lng: Float)
