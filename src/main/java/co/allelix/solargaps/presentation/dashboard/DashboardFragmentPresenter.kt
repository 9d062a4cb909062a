/*
 * Declares the dashboard fragment's presenter contract: loading or refreshing the dashboard,
 * fetching a home background and energy data, creating a room and activating a scene.
 * DashboardView lists the callbacks that deliver results and errors back to the fragment.
 */
package co.allelix.solargaps.presentation.dashboard

import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.entity.dashboard.EnergyModel
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.presentation.Presenter

import java.util.ArrayList

interface DashboardFragmentPresenter<in T> : Presenter<T> {

    fun requestDashboard()

    fun updateDashboard()

    fun requestBackground(homeId: String)

    fun createRoom(homeId: String, roomParam: RoomParam)

    /**
     * Both scene callbacks, onSceneActivated and onSceneError, carry a position Int like the one
     * passed here.
     */
    fun activateScene(sceneId: String, position: Int)

    fun requestEnergy()

    /**
     * The only member here with a return value: it hands back an ArrayList of serials directly
     * rather than through a view callback.
     */
    fun getConnectedBlindsSerials(serials: List<String>, ip: List<String>): ArrayList<String>

    interface DashboardView {

        fun onGetDashboard(dashboard: DashboardDb)

        fun onGetDashboardError()

        fun onBackgroundGet(byteArray: ByteArray)

        fun onRoomCreated()

        fun onEnergyGet(energyModel: EnergyModel)

        fun onSceneActivated(position : Int)

        fun onCreateHRBSError(error : Throwable)

        fun onSceneError(position : Int)

        fun setConnectionLostStatusToBlinds(disconnectedSerial: String)
    }
}
