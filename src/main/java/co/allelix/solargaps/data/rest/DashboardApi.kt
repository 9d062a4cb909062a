/*
 * Declares authenticated calls for the dashboard and for creating and deleting rooms. Two methods
 * hit the same room-creation endpoint and differ only in whether the created room is parsed or
 * discarded.
 */
package co.allelix.solargaps.data.rest

import co.allelix.solargaps.data.entity.rest.Dashboard
import co.allelix.solargaps.data.entity.rest.RoomExpanded
import co.allelix.solargaps.data.entity.rest_post.RoomParam

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface DashboardApi {

    @GET("/dashboard")
    fun getDashBoard(@Header("Authorization") authToken: String): Single<Dashboard>

    /**
     * Completable form: the response body is ignored, which suits the repository's merged bulk
     * creation.
     */
    @POST("/homes/{homeId}/rooms")
    fun createManyRooms(@Header("Authorization") authToken: String,
                        @Path("homeId") homeId: String,
                        @Body roomParam: RoomParam
    ): Completable

    /**
     * Single form: the response is parsed into a RoomExpanded.
     */
    @POST("/homes/{homeId}/rooms")
    fun createOneRoom(@Header("Authorization") authToken: String,
                      @Path("homeId") homeId: String,
                      @Body roomParam: RoomParam
    ): Single<RoomExpanded>

    @DELETE("/rooms/{roomId}")
    fun deleteRoom(@Header("Authorization") authToken: String,
                   @Path("roomId") roomId: String
    ): Completable

}
