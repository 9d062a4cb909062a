/*
 * Declares authenticated Retrofit calls for scenes. A scene is created under a home, then updated,
 * deleted, activated once, or has its trigger enabled or disabled by scene id. Each call returns a
 * Completable, so callers learn only of success or an HTTP error.
 */
package co.allelix.solargaps.data.rest

import co.allelix.solargaps.data.entity.rest_post.SceneParam

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SceneApi {
    /**
     * Creation and updateScene share SceneParam; creation addresses the home, while an update
     * addresses the existing scene.
     */
    @POST("/homes/{homeId}/scenes")
    fun createScene(@Header("Authorization") authToken: String,
                    @Path("homeId") homeId: String,
                    @Body sceneParam: SceneParam): Completable

    @DELETE("/scenes/{sceneId}")
    fun deleteScene(@Header("Authorization") authToken: String,
                    @Path("sceneId") sceneId: String): Completable

    @POST("/scenes/{sceneId}/activate")
    fun activateScene(@Header("Authorization") authToken: String,
                      @Path("sceneId") sceneId: String): Completable

    /**
     * Enable and disable are separate POSTs with no body rather than one toggle.
     */
    @POST("/scenes/{sceneId}/trigger/enable")
    fun enableScene(@Header("Authorization") authToken: String,
                    @Path("sceneId") sceneId: String): Completable

    @POST("/scenes/{sceneId}/trigger/disable")
    fun disableScene(@Header("Authorization") authToken: String,
                     @Path("sceneId") sceneId: String): Completable

    @PUT("/scenes/{sceneId}")
    fun updateScene(@Header("Authorization") authToken: String,
                    @Path("sceneId") sceneId: String,
                    @Body sceneParam: SceneParam): Completable
}
