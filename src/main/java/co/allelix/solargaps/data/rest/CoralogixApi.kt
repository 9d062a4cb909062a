/*
 * Declares a single unauthenticated POST of a log body to an external logging service.
 */
package co.allelix.solargaps.data.rest

import co.allelix.solargaps.data.entity.rest_post.CoralogixLogBody

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST

interface CoralogixApi {

    /**
     * An absolute URL here overrides the Retrofit base URL.
     */
    @POST("https://api.coralogix.com/api/v1/logs")
    fun sendCoralogixLog(@Body coralogixLogBody: CoralogixLogBody): Completable
}
