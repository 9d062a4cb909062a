/*
 * Declares authenticated Retrofit calls for a room's blinds and for single blinds: registering
 * blinds into a room, and resetting, updating or controlling a blind by id. Every call returns a
 * Completable, so any response body is discarded and only success or an error is reported.
 */
package co.allelix.solargaps.data.rest

import co.allelix.solargaps.data.entity.rest.BlindPost
import co.allelix.solargaps.data.entity.rest_post.ControlParam

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BlindsApi {

    /**
     * Sends all blinds for the room in one JSON array body.
     */
    @POST("/rooms/{roomId}/blinds")
    fun registerBlind(@Header("Authorization") authToken: String,
                      @Path("roomId") roomId: String,
                      @Body blindsParam: List<BlindPost>): Completable

    @POST("/blinds/{blindId}/reset")
    fun reset(@Header("Authorization") authToken: String,
              @Path("blindId") blindId: String): Completable

    @POST("/blinds/{blindId}/services/update")
    fun update(@Header("Authorization") authToken: String,
               @Path("blindId") blindId: String): Completable

    @POST("/blinds/{blindId}/services/control")
    fun control(@Header("Authorization") authToken: String,
                @Path("blindId") blindId: String,
                @Body controlParam: ControlParam): Completable
}
