/*
 * Declares the contract between the dashboard activity and its presenter. The presenter takes
 * requests to load the dashboard and to create, update or delete homes, rooms, scenes and blinds,
 * plus user, email-token and password updates. DashboardActivityView lists the success and error
 * callbacks through which results reach the activity.
 */
package co.allelix.solargaps.presentation.dashboard

import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.entity.home.HomeModel
import co.allelix.solargaps.data.entity.rest.HomeWithRooms
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.entity.rest_post.HomeUpdateParam
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.data.entity.rest_post.SceneParam
import co.allelix.solargaps.presentation.Presenter

import java.util.ArrayList

/**
 * T is declared in, so it is only consumed; a presenter typed for a view supertype can stand where
 * one for a subtype is expected.
 */
interface DashboardActivityPresenter<in T> : Presenter<T> {

    fun requestDashboard()

    fun requestBackground(homeModel: HomeModel)

    fun sendHome(homeParam : HomeParam)

    /**
     * rooms must be a mutable java.util.ArrayList, not any List.
     */
    fun updateHome(homeId : String, homeUpdateParam : HomeUpdateParam, rooms:ArrayList<RoomParam>)

    fun updateUserAvatar(image : String)

    fun updateRoom(roomId: String, roomName : String, listOrder : List<String>)

    fun createRoom(homeId: String, rooms : ArrayList<RoomParam>)

    fun updateScene(tmpScene: SceneParam, sceneId : String)

    fun createScene(tmpScene : SceneParam, homeId : String)

    fun sendBackground(homeId : String, path:String)

    fun deleteHome(homeIdList : List<String>)

    fun deleteRoom(roomIdList : List<String>)

    fun deleteScene(sceneIdList : List<String>)

    fun deleteBlind(blindIdList : List<String>)

    /**
     * All three fields are nullable; onNameAndAvatarUpdated takes the same three nullable values.
     */
    fun updateUser(name: String?, email: String?, imagePath: String?)

    fun postEmailToken(token: String)

    fun setPassword(password: String, token: String)

    interface DashboardActivityView {

        fun onGetDashboard(dashboard: DashboardDb)

        // Unlike the fragment view's onBackgroundGet, this callback also receives the HomeModel
        // alongside the image bytes.
        fun onBackgroundGet(byteArray : ByteArray, homeEditModel: HomeModel)

        fun onHomeSend(homeWithRooms : HomeWithRooms)

        fun onRoomCreated()

        fun onSuccessRoomUpdate()

        fun onSceneCreateError()

        fun onSceneUpdated()

        fun onSceneCreated()

        fun onBackgroundSent()

        fun onSuccessDelete()

        // Delete failures carry only a setting name string, not the Throwable that other error
        // callbacks receive.
        fun onFailedDelete(settingName: String)

        fun onHomeSendError(error : Throwable)

        fun onProfileUpdatedError(error : Throwable)

        fun onHomeUpdatedError(updateObject : String)

        fun onNameAndAvatarUpdated(name: String?, email: String?, imagePath: String?)

        fun onBlindsReseted()

        // By their names, the first list holds every blind a reset was tried on and the second
        // those that failed.
        fun onBlindsResetError(errorMessage: String, listOfAllTriedToResetBlinds: List<String>, listOfErrorBlinds: List<String>)

        fun onEmailUpdated()

        fun onBackgroundSetError(error : Throwable)

        fun onPasswordReseted()

        fun onPassChanged()

        fun onPasswordResetSend()
    }
}
