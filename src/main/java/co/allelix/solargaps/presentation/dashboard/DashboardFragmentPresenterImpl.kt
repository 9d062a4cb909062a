/*
 * Connects a dashboard view to a set of use cases: each request method starts one use case, passes
 * a success result to a view callback, and sends failures to Crashlytics and the log. Some
 * failures also reach an error callback on the view. The view lives in a nullable field that
 * setView fills and destroy clears. Every callback reaches it through a safe call, so results that
 * arrive after destroy are dropped. Use cases that take arguments (background, scene, rooms) get
 * them through setUseCase right before they are executed.
 */
package co.allelix.solargaps.presentation.dashboard

import android.content.Context
import android.util.Log

import co.allelix.solargaps.data.entity.dashboard.EnergyModel
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.domain.base.DefaultSubscriber
import co.allelix.solargaps.domain.blinds.GetConnectedBlindsUseCase
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase
import co.allelix.solargaps.domain.home.GetBlindsEnergyUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.rooms.CreateManyRoomsUseCase
import co.allelix.solargaps.domain.scenes.ActivateSceneUseCase

import com.crashlytics.android.Crashlytics

class DashboardFragmentPresenterImpl<T : DashboardFragmentPresenter.DashboardView>(val context: Context,
                                                                                   val requestDashboardUseCase : RequestDashboardUseCase,
                                                                                   val getDashboardFromDbUseCase : GetDashboardUseCase,
                                                                                   val createManyRoomsUseCase : CreateManyRoomsUseCase,
                                                                                   val getBlindsEnergyUseCase : GetBlindsEnergyUseCase,
                                                                                   val activateSceneUseCase : ActivateSceneUseCase,
                                                                                   val getBackgroundImageUseCase : GetBackgroundImageUseCase,
                                                                                   val getConnectedBlindsUseCase : GetConnectedBlindsUseCase) : DashboardFragmentPresenter<T> {
    companion object {
        private const val TAG = "DashboardFragmentPresenter"
    }



    /**
     * Null until setView runs and again after destroy, so every callback below writes view?. and
     * does nothing while no view is attached.
     */
    private var view : T? = null

    override fun requestDashboard() {
        Crashlytics.log(Log.DEBUG, TAG, "request dashboard")
        // The error path also calls onGetDashboardError, so the view can leave its loading state.
        // Background and energy failures below are only logged.
        getDashboardFromDbUseCase.executeSingle( onSuccess = {
            Crashlytics.log(Log.DEBUG, TAG, "dashboard got")
            Log.i("onxDashboardfromServer", "Dashboard: $it")
            view?.onGetDashboard(it)
        },
                onError = {
                    view?.onGetDashboardError()
                    Crashlytics.logException(it)
                    Log.i("onxDashboardfromDbErr", it.toString())
                })
    }

    override fun requestBackground(homeId : String) {
        // Only this method disposes its use case before setting a new homeId and executing it
        // again. The scene and room methods reuse theirs without this step.
        getBackgroundImageUseCase.dispose()
        getBackgroundImageUseCase.setUseCase(homeId)
        // On failure the view gets no callback and keeps whatever background it already shows.
        getBackgroundImageUseCase.executeSingle(
                onSuccess = {
                    Crashlytics.log(Log.DEBUG, TAG, "background got")
                    view?.onBackgroundGet(it)
                },
                onError = {
                    Crashlytics.logException(it)
                    Log.e("onxGetBackground", it.toString())
                })
    }

    override fun requestEnergy() {
        Crashlytics.log(Log.DEBUG, TAG, "request energy")
        // A subscriber rather than a single callback, so every EnergyModel the observable emits is
        // forwarded to onEnergyGet, not just the first.
        getBlindsEnergyUseCase.executeObservable(object : DefaultSubscriber<EnergyModel>(){
            override fun onNext(t: EnergyModel) {
                // The super calls keep DefaultSubscriber's own handling of each event alongside
                // the forwarding done here.
                super.onNext(t)
                Log.i("onxEnergy", "energy in dashboard, energyModel: $t")
                view?.onEnergyGet(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Crashlytics.logException(e)
                Log.e("onxEnergyErr", e.toString())
            }
        })
    }

    override fun updateDashboard() {
        Crashlytics.log(Log.DEBUG, TAG, "update dashboard")
        // The success value is ignored and requestDashboard runs instead, so the view receives the
        // dashboard through onGetDashboard. A failure in either step ends in onGetDashboardError.
        requestDashboardUseCase.executeSingle({
            Crashlytics.log(Log.DEBUG, TAG, "dashboard updated")
            requestDashboard()
        },{
            view?.onGetDashboardError()
            Log.e("DashboardFrgmtPresenter","update dashboard Error: $it")
            Crashlytics.logException(it)
        })
    }

    override fun activateScene(sceneId: String, position: Int) {
        Log.i("onxScene", "request activate $sceneId")
        Crashlytics.log(Log.DEBUG, TAG, "activate scene")
        // The scene id must be set before executeCompletable, because the completable is built
        // from the use case's current parameters.
        activateSceneUseCase.setUseCase(sceneId)
        activateSceneUseCase.executeCompletable({
            Log.i("onxScene", "activated")
            Crashlytics.log(Log.DEBUG, TAG, "scene activated")
            // The position the caller passed in is handed back, so the view can update the
            // matching item without looking up the scene id.
            view?.onSceneActivated(position)
        },{
            Crashlytics.logException(it)
            // Only errors whose text contains "409" reach the view. A message such as "HTTP 409
            // Conflict" calls onSceneError(position), while "HTTP 500" is only logged and the view
            // gets no callback.
            if (it.toString().contains("409"))
                view?.onSceneError(position)
            Log.i("onxSceneErr", it.toString())
        })
    }

    override fun createRoom(homeId: String, roomParam: RoomParam) {
        Log.i("CreateRoom", roomParam.toString())
        // The single room is wrapped in a one-element list because the use case takes a list of
        // rooms.
        createManyRoomsUseCase.setUseCase(homeId, arrayListOf(roomParam))
        createManyRoomsUseCase.executeCompletable({
            Crashlytics.log(Log.DEBUG, TAG, "room created")
            view?.onRoomCreated()
            Log.i("CreateRoom", "room created")
        },{
            Crashlytics.logException(it)
            view?.onCreateHRBSError(it)
            Log.e("CreateRoom", "createRoom error, it:$it")
        })
    }

    /**
     * Runs synchronously and returns the list to the caller directly, with no view callback and no
     * Crashlytics logging.
     */
    override fun getConnectedBlindsSerials(serials: List<String>, ip: List<String>): ArrayList<String> {
        return getConnectedBlindsUseCase.requestConnectedBlinds(serials, ip)
    }

    override fun setView(view: T) {
        this.view = view
    }

    override fun destroy() {
        view = null
    }
}
