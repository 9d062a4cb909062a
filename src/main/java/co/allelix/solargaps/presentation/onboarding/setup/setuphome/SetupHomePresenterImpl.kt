/*
 * Creates rooms and sends log entries by loading each use case with its arguments and then running
 * it. Room results and errors go to the attached view. The view sits in a nullable field that
 * setView sets and destroy clears, so callbacks that arrive after destroy reach no view.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome

import android.util.Log

import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase
import co.allelix.solargaps.domain.rooms.CreateOneRoomUseCase

import com.crashlytics.android.Crashlytics

import retrofit2.HttpException

class SetupHomePresenterImpl<T : SetupHomePresenter.SetupHomeView>(
        val createOneRoomUseCase: CreateOneRoomUseCase,
        val sendCoralogixLogsUseCase: SendCoralogixLogsUseCase
) : SetupHomePresenter<T> {

    private var view: T? = null

    override fun setView(view: T) {
        this.view = view
    }

    override fun createRoom(homeId: String, roomName: RoomParam) {
        Log.i("CreateRoom", roomName.toString() + ", homeId: " + homeId)
        // The arguments are stored on the use case first and executeSingle then runs with them, so
        // these two calls must stay in this order.
        createOneRoomUseCase.setUseCase(homeId, roomName)
        createOneRoomUseCase.executeSingle(
                {
                    Crashlytics.log(Log.DEBUG, "SetupHomePresenterPresenter", "room created")
                    Log.i("CreateRoom", "room created")
                    view?.onRoomCreated(it)
                },
                {
                    Crashlytics.logException(it)
                    Log.e("CreateRoom", "createRoom error, it:" + it)
                    view?.onRoomCreatingError(it)
                }
        )
    }

    override fun sendLogs(logBody: LogEntry) {
        sendCoralogixLogsUseCase.setUseCase(logBody)
        sendCoralogixLogsUseCase.executeCompletable(
                {
                    Log.i("coralogix", "Logs have been successfully sent")
                },
                {
                    // Only an HttpException carries a server error body; for other errors null is
                    // logged in its place. Log failures are only logged and never reach the view.
                    Log.e("coralogix", "Error while sending logs, it: " + it + ", errorMessage:" + (it as? HttpException)?.response()?.errorBody()?.string())
                }
        )
    }

    override fun destroy() {
        view = null
    }
}
