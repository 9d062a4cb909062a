/*
 * Wraps a single string in an object under the name value.
 */
package co.allelix.solargaps.data.entity.rest_post

data class EmailParam (val value:String)
