/*
 * Error payload made of a code, a message and a list of blinds serial numbers.
 */
package co.allelix.solargaps.data.entity.rest

data class HttpErrorBody(val code:String, val message: String, val blindsSerialnumbers: List<String>)
