/*
 * Declares authenticated Retrofit calls for a home's lifecycle, its background image and room
 * updates. Creating a home returns the new home with its rooms. Editing, background upload,
 * deletion and room updates return Completable, and the background download returns raw bytes.
 * Every call carries the caller-supplied Authorization header and puts ids in the path.
 */
package co.allelix.solargaps.data.rest

import co.allelix.solargaps.data.entity.rest.HomeWithRooms
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.entity.rest_post.HomeUpdateParam
import co.allelix.solargaps.data.entity.rest_post.RoomUpdateParam

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface HomeApi {

    @POST("/homes")
    fun createHome(@Header("Authorization") authToken: String,
                   @Body homeParam: HomeParam
    ): Single<HomeWithRooms>

    @PATCH("/homes/{homeId}")
    fun editHome(@Header("Authorization") authToken: String,
                 @Path("homeId") homeId: String,
                 @Body homeUpdateParam: HomeUpdateParam
    ): Completable

    /**
     * The image comes back unparsed; the caller reads and closes the ResponseBody.
     */
    @GET("/homes/{homeId}/background")
    fun getBackground(@Header("Authorization") authToken: String,
                      @Path("homeId") homeId: String
    ): Single<ResponseBody>

    /**
     * The MultipartBody.Part supplies its own field name and file content.
     */
    @Multipart
    @POST("/homes/{homeId}/background")
    fun addBackground(@Header("Authorization") authToken: String,
                      @Path("homeId") homeId: String,
                      @Part photo: MultipartBody.Part
    ): Completable

    @DELETE("/homes/{homeId}")
    fun deleteHome(@Header("Authorization") authToken: String,
                   @Path("homeId") homeId: String
    ): Completable

    /**
     * PATCHes the room with a RoomUpdateParam, which RoomRepositoryImpl builds from a name and an
     * ordered list of strings.
     */
    @PATCH("/rooms/{roomId}")
    fun updateRoomOrder(@Header("Authorization") authToken: String,
                        @Path("roomId") roomId: String,
                        @Body roomUpdateParam: RoomUpdateParam
    ): Completable
}
