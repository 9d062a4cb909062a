/*
 * Relays dashboard actions from a view to domain use cases and reports the results back to that
 * view. Each action method first configures its use case with setUseCase. It then starts it with
 * executeSingle or executeCompletable, passing a success lambda and an error lambda. Success
 * usually calls back into the view; errors always go to Crashlytics and only some reach the view.
 * The view is held as a nullable reference set by setView and cleared by destroy, and updateHome
 * chains into createRoom once the home update completes.
 */
package co.allelix.solargaps.presentation.dashboard

import android.util.Log
import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.entity.home.HomeModel
import co.allelix.solargaps.data.entity.rest.HomeWithRooms
import co.allelix.solargaps.data.entity.rest.HttpErrorBody
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.entity.rest_post.HomeUpdateParam
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.data.entity.rest_post.SceneParam
import co.allelix.solargaps.domain.blinds.ResetBlindsUseCase
import co.allelix.solargaps.domain.home.CreateHomeUseCase
import co.allelix.solargaps.domain.home.CreateSceneUseCase
import co.allelix.solargaps.domain.home.DeleteHomeUseCase
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.home.UpdateHomeUseCase
import co.allelix.solargaps.domain.home.UploadBackgroundUseCase
import co.allelix.solargaps.domain.rooms.CreateManyRoomsUseCase
import co.allelix.solargaps.domain.rooms.DeleteRoomUseCase
import co.allelix.solargaps.domain.rooms.RoomOrderUseCase
import co.allelix.solargaps.domain.scenes.DeleteSceneUseCase
import co.allelix.solargaps.domain.scenes.UpdateSceneUseCase
import co.allelix.solargaps.domain.user.PostEmailTokenUseCase
import co.allelix.solargaps.domain.user.PutPasswordUseCase
import co.allelix.solargaps.domain.user.UpdateUserUseCase
import co.allelix.solargaps.domain.user.UploadUserAvatarUseCase
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.HttpException

/**
 * Generic over the view type so a caller can bind any subtype of DashboardActivityView; every use
 * case arrives through the constructor and stays exposed as a public property.
 */
class DashboardActivityPresenterImpl<T: DashboardActivityPresenter.DashboardActivityView> (
        val createHomeUseCase: CreateHomeUseCase,
        val updateHomeUseCase: UpdateHomeUseCase,
        val uploadBackgroundUseCase: UploadBackgroundUseCase,
        val deleteHomeUseCase: DeleteHomeUseCase,
        val deleteRoomUseCase: DeleteRoomUseCase,
        val resetBlindsUseCase: ResetBlindsUseCase,
        val deleteSceneUseCase: DeleteSceneUseCase,
        val getDashboardFromDbUseCase: GetDashboardUseCase,
        val createSceneUseCase: CreateSceneUseCase,
        val updateSceneUseCase: UpdateSceneUseCase,
        val uploadUserAvatarUseCase: UploadUserAvatarUseCase,
        val roomOrderUseCase: RoomOrderUseCase,
        val getBackgroundImageUseCase: GetBackgroundImageUseCase,
        val putPasswordUseCase: PutPasswordUseCase,
        val updateUserUseCase: UpdateUserUseCase,
        val createManyRoomsUseCase: CreateManyRoomsUseCase,
        val postEmailTokenUseCase: PostEmailTokenUseCase): DashboardActivityPresenter<T> {
    /**
     * Null before setView and after destroy; every callback uses a safe call, so a result arriving
     * with no view attached is still logged to Crashlytics but reaches no screen.
     */
    private var view: T? = null
    override fun sendHome(homeParam: HomeParam) {
        Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "send home")
        // Parameters are stored on the use case first, because the execute call below takes only
        // the two lambdas.
        createHomeUseCase.setUseCase(homeParam)
        // The view hears only about success; on failure it gets no callback, and for an
        // HttpException the server's error body is written to the log as a second line.
        createHomeUseCase.executeSingle(
                onSuccess = {
                    Log.i("onxHome", "home added ${it.id}")
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "home sent")
                    view?.onHomeSend(it)
                },
                onError = {
                    Log.e("onxHomeErr", "${it.message}  ${it.stackTrace}  $it")
                    Crashlytics.logException(it)
                    if(it is HttpException)
                        Log.e("onxHomeErr", "${it.message}  ${it.response().errorBody()?.string()}  $it")
                })
    }

    /**
     * Two steps run in order: the home is updated, and only when that completes does createRoom
     * add newRooms under the same homeId. A failure in the first step skips room creation and
     * reports "home" to the view, while a failure in the second step reports "room" through the
     * same callback.
     */
    override fun updateHome(homeId: String, homeUpdateParam: HomeUpdateParam, newRooms: ArrayList<RoomParam>) {
        updateHomeUseCase.setUseCase(homeId, homeUpdateParam)
        updateHomeUseCase.executeCompletable(
                onSuccess = {
                    Log.i("onxHome", "home updated")
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "home updated")
                    createRoom(homeId, newRooms)
                },
                onError = {
                    view?.onHomeUpdatedError("home")
                    Crashlytics.logException(it)
                    Log.e("onxHomeErr", "HomeUpdateError: ${it.message}  ${it.stackTrace}  $it")
                }
        )
    }

    /**
     * Also reachable directly through the presenter interface, so onRoomCreated is the view's
     * signal both for a plain room creation and for the end of the updateHome chain.
     */
    override fun createRoom(homeId: String, rooms: ArrayList<RoomParam>) {
        createManyRoomsUseCase.setUseCase(homeId, rooms)
        createManyRoomsUseCase.executeCompletable(
                onSuccess = {
                    view?.onRoomCreated()
                    Log.i("CreateRoom", "room created")
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "room created")
                },
                onError = {
                    view?.onHomeUpdatedError("room")
                    Crashlytics.logException(it)
                    Log.e("CreateRoom", "createRoom error, it:$it")
                }
        )
    }

    /**
     * Executed without a setUseCase call, so the use case runs with whatever it already holds;
     * failures are only logged.
     */
    override fun requestDashboard() {
        getDashboardFromDbUseCase.executeSingle(
                onSuccess = {
                    view?.onGetDashboard(it)
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "dashboard got")
                },
                onError = {
                    Crashlytics.logException(it)
                    Log.i("onxDashboardfromDbErr", it.toString())
                }
        )
    }

    /**
     * On failure the view is told through onSceneCreateError, which updateScene also uses.
     */
    override fun createScene(tmpScene: SceneParam, homeId: String) {
        createSceneUseCase.setUseCase(tmpScene, homeId)
        createSceneUseCase.executeCompletable(
                onSuccess = {
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "scene Created")
                    view?.onSceneCreated()
                },
                onError = {
                    Log.i("onxSceneCreation", "err $it")
                    Crashlytics.logException(it)
                    view?.onSceneCreateError()
                }
        )
    }

    /**
     * Shares onSceneCreateError with createScene, so the view handles a failed create and a failed
     * update the same way.
     */
    override fun updateScene(tmpScene: SceneParam, sceneId: String) {
        // Takes the scene's own id here, where createScene takes the home id.
        updateSceneUseCase.setUseCase(tmpScene, sceneId)
        updateSceneUseCase.executeCompletable(
                onSuccess = {
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "scene Updated")
                    view?.onSceneUpdated()
                },
                onError = {
                    Crashlytics.logException(it)
                    Log.i("onxSceneCreation", "err $it")
                    view?.onSceneCreateError()
                }
        )
    }

    /**
     * The local path and the home id are handed to the upload use case; failures are only logged,
     * so the view learns of completion only through onBackgroundSent.
     */
    override fun sendBackground(homeId: String, path: String) {
        uploadBackgroundUseCase.setUseCase(homeId, path)
        uploadBackgroundUseCase.executeCompletable(
                onSuccess = {
                    Log.i("onxHome", "background added ")
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "background sent")
                    view?.onBackgroundSent()
                },
                onError = {
                    Crashlytics.logException(it)
                    Log.e("onxHomeErr", "$it")
                })
    }

    /**
     * deleteHome, deleteRoom, deleteScene and deleteBlind all report success through the same
     * onSuccessDelete, so the callback does not say what kind of item was removed; failed home
     * deletions reach only the logs.
     */
    override fun deleteHome(homeIdList: List<String>) {
        deleteHomeUseCase.setUseCase(homeIdList)
        deleteHomeUseCase.executeCompletable(
                onSuccess = {
                    Log.i("onxDelete", "delete home succeed")
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "home deleted")
                    view?.onSuccessDelete()
                },
                onError = {
                    Crashlytics.logException(it)
                    Log.i("onxDeleteErr", "delete home failed, error: $it")
                })
    }

    /**
     * Failures to delete rooms are logged but not passed to the view.
     */
    override fun deleteRoom(roomIdList: List<String>) {
        deleteRoomUseCase.setUseCase(roomIdList)
        deleteRoomUseCase.executeCompletable(
                onSuccess = {
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "room deleted")
                    Log.i("onxDelete", "delete room succeed")
                    view?.onSuccessDelete()
                },
                onError = {
                    Crashlytics.logException(it)
                    Log.i("onxDeleteErr", "delete room failed, error: $it")
                }
        )
    }

    /**
     * Removing blinds goes through the reset use case; unlike the other deletions, failures here
     * always reach the view, with more detail when the server sent a parsable error body.
     */
    override fun deleteBlind(blindIdList: List<String>) {
        resetBlindsUseCase.setUseCase(blindIdList)
        resetBlindsUseCase.executeCompletable(
                onSuccess = {
                    Log.i("onxDelete", "delete blind succeed")
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "blinds deleted")
                    view?.onSuccessDelete()
                },
                onError = {
                    isHttpException(it)?.let {
                        // Inside let, it is the parsed HttpErrorBody: the view gets the server's
                        // message, the full list that was requested and the serial numbers named
                        // in the body. The body is not a Throwable, so its message is wrapped in a
                        // new Throwable for Crashlytics.
                        view?.onBlindsResetError(it.message, blindIdList, it.blindsSerialnumbers)
                        Log.e("onxResetErr", "HttpErrorBody: $it")
                        Crashlytics.logException(Throwable( it.message))
                    } ?: run {
                        // Reached for non-HTTP errors, HTTP errors with no body and bodies that
                        // fail to parse. With no serial numbers known, both lists are empty; an
                        // exception whose message is null is described by its toString instead.
                        view?.onBlindsResetError(it.message ?: it.toString(), ArrayList(), ArrayList())
                        Crashlytics.logException(it)
                        Log.e("onxReset", "$it")
                    }

                }
        )
    }

    // Parses the error body of an HTTP error, null for any other throwable or a body that is not JSON
    private fun isHttpException(it: Throwable): HttpErrorBody? =
            if(it is HttpException && it.response().errorBody() != null)
                /**
                 * Only JsonParseException and its subclasses, such as Gson's JsonSyntaxException,
                 * are turned into null here.
                 */
                try {
                    // string() reads the whole response body, so the parsed object is the only
                    // copy of it that the caller in deleteBlind gets.
                    Gson().fromJson(it.response().errorBody()?.string(), HttpErrorBody::class.java)
                } catch (e: JsonParseException) {
                    null
                }
            else
                null

    /**
     * Failures to delete scenes are logged but not passed to the view.
     */
    override fun deleteScene(sceneIdList: List<String>) {
        deleteSceneUseCase.setUseCase(sceneIdList)
        deleteSceneUseCase.executeCompletable(
                onSuccess = {
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "scene deleted")
                    Log.i("onxDelete", "delete scene succeed")
                    view?.onSuccessDelete()
                },
                onError = {
                    Crashlytics.logException(it)
                    Log.i("onxDeleteErr", "delete scene failed, error: $it")
                }
        )
    }

    /**
     * Neither outcome calls the view; the upload's result shows up only in Crashlytics.
     */
    override fun updateUserAvatar(image: String) {
        uploadUserAvatarUseCase.setUseCase(image)
        uploadUserAvatarUseCase.executeCompletable(
                onSuccess = { Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "profile updated")},
                onError = {Crashlytics.logException(it)}
        )
    }

    /**
     * The room's id and name are sent together with the ordered id list; failures are only logged.
     */
    override fun updateRoom(roomId: String, roomName: String, listOrder: List<String>) {
        roomOrderUseCase.setUseCase(roomId, roomName, listOrder)
        roomOrderUseCase.executeCompletable(
                onSuccess = {
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "room updated")
                    view?.onSuccessRoomUpdate()
                },
                onError = {
                    Crashlytics.logException(it)
                    Log.i("onxOrderErr", "$it")
                })
    }

    override fun requestBackground(homeModel: HomeModel) {
        // This is the only method here that calls dispose on its use case, and it does so before
        // the new home id is set.
        getBackgroundImageUseCase.dispose()
        getBackgroundImageUseCase.setUseCase(homeModel.id)
        // homeModel is captured by the success lambda and handed back with the image, so the view
        // can tell which home the background belongs to.
        getBackgroundImageUseCase.executeSingle(
                onSuccess = {
                    view?.onBackgroundGet(it, homeModel)
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "background got")
                },
                onError = {
                    Log.i("onxGetBackground", "$it")
                    Crashlytics.logException(it)
                })
    }

    override fun updateUser(name: String?, email: String?, imagePath: String?) {
        // All three profile fields, including the email, are written to the Crashlytics log before
        // the request starts.
        Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "name: $name, email $email, imagePath: $imagePath")
        Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "try to update user's profile")
        updateUserUseCase.setUseCase(name, email, imagePath)
        // On success the view gets back the same three arguments, nulls included, not values read
        // from the server; on failure it gets the throwable itself.
        updateUserUseCase.executeCompletable(
                onSuccess = {
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "user updated")
                    view?.onNameAndAvatarUpdated(name, email, imagePath)
                },
                onError = {
                    Crashlytics.logException(it)
                    view?.onProfileUpdatedError(it)
                }
        )
    }

    override fun postEmailToken(token: String) {
        Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "try to post email token")
        postEmailTokenUseCase.setUseCase(token)
        // Success calls onEmailUpdated; failure is recorded only in Crashlytics, so the view gets
        // no error callback.
        postEmailTokenUseCase.executeCompletable(
                onSuccess = {
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "email token was successfully posted")
                    view?.onEmailUpdated()
                },
                onError = {
                    Crashlytics.logException(it)
                }
        )
    }

    override fun setPassword(password: String, token: String) {
        putPasswordUseCase.setUseCase(password, token)
        // The password and token go to the use case together; success calls onPasswordReseted, and
        // failure is only recorded in Crashlytics.
        putPasswordUseCase.executeCompletable(
                onSuccess = {
                    Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "password reset")
                    view?.onPasswordReseted()

                },
                onError = {
                    Crashlytics.logException(it)
                }
        )
    }

    /**
     * Replaces any earlier view, so only the most recently bound view gets callbacks.
     */
    override fun setView(view: T) {
        this.view = view
    }

    /**
     * Only the view reference is cleared; requests already started keep running, and their
     * callbacks skip the view through the safe calls.
     */
    override fun destroy() { view = null }
}
