/*
 * Declares the contract between the onboarding setup screen and its presenter: the screen calls
 * the send and request methods, and each outcome comes back asynchronously through a SetupView
 * callback.
 */
package co.allelix.solargaps.presentation.onboarding.setup

import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.entity.rest.HomeWithRooms
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.presentation.Presenter

interface SetupPresenter<T> : Presenter<T> {

    fun sendHome(homeParam: HomeParam)

    /**
     * Reports success only through onOrderSend; SetupView has no matching error callback, so a
     * failed order is never signalled to the screen.
     */
    fun sendOrder(roomId: String, roomName: String, listOrder: List<String>)

    fun sendBackground(homeId: String, path: String)

    fun sendLogs(logBody: LogEntry)

    fun requestDashboard(token: String)

    interface SetupView {

        fun onOrderSend()

        fun onHomeSend(homeWithRooms: HomeWithRooms)

        fun onHomeSendError(error: Throwable)

        fun onBackgroundSet()

        fun onBackgroundSetError(error: Throwable)

        fun onDashBoardGet(dashboard: DashboardDb)
    }
}
