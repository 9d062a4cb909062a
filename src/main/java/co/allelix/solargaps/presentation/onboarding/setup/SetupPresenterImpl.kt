/*
 * Implements the setup presenter by handing each request to a use case and passing results to the
 * attached view. Parameterised use cases get their inputs through setUseCase right before
 * executeSingle or executeCompletable, so that call comes first in each method. The view is held
 * from setView until destroy, and every callback reaches it through a null-safe call, so results
 * that arrive after destroy are dropped. Failures are recorded through Crashlytics, except in
 * sendLogs, which only writes to the Android log.
 */
package co.allelix.solargaps.presentation.onboarding.setup

import android.util.Log
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.domain.home.CreateHomeUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.home.UploadBackgroundUseCase
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase
import co.allelix.solargaps.domain.rooms.RoomOrderUseCase
import com.crashlytics.android.Crashlytics
import retrofit2.HttpException

class SetupPresenterImpl<T : SetupPresenter.SetupView>(
    val createHomeUseCase: CreateHomeUseCase,
    val uploadBackgroundUseCase: UploadBackgroundUseCase,
    val getDashboardUseCase: GetDashboardUseCase,
    val roomOrderUseCase: RoomOrderUseCase,
    val sendCoralogixLogsUseCase: SendCoralogixLogsUseCase
) : SetupPresenter<T> {

    /**
     * Null before setView and after destroy. Callbacks read it with ?. so a late result is
     * silently ignored.
     */
    private var view: T? = null

    override fun setView(view: T) {
        this.view = view
    }

    /**
     * On failure the exception is only recorded in Crashlytics. The view gets no callback.
     */
    override fun requestDashboard(token: String) {
        Crashlytics.log(Log.DEBUG, "SetupPresenterImpl", "try request dashboard")
        getDashboardUseCase.executeSingle({
            Crashlytics.log(Log.DEBUG, "SetupPresenterImpl", "succeed")
            view?.onDashBoardGet(it)
        }, {
            Crashlytics.logException(it)
        })
    }

    override fun sendOrder(roomId: String, roomName: String, listOrder: List<String>) {
        Crashlytics.log(Log.DEBUG, "SetupPresenterImpl", "try to sent blinds order to server")
        // Sets the room values before executeCompletable so the request carries them.
        roomOrderUseCase.setUseCase(roomId, roomName, listOrder)
        roomOrderUseCase.executeCompletable({
            view?.onOrderSend()
            Crashlytics.log(Log.DEBUG, "SetupPresenterImpl", "succeed")
        }, {
            Crashlytics.logException(it)
            Log.i("onxOrderErr", it.toString())
        })
    }

    override fun destroy() {
        view = null
    }

    override fun sendHome(homeParam: HomeParam) {
        Crashlytics.log(Log.DEBUG, "SetupPresenterImpl", "try to register house")
        createHomeUseCase.setUseCase(homeParam)
        createHomeUseCase.executeSingle({
            view?.onHomeSend(it)
            Crashlytics.log(Log.DEBUG, "SetupPresenterImpl", "house registered")
            Log.i("onxHome", "home added ${it.id}")
        }, {
            Crashlytics.logException(it)
            view?.onHomeSendError(it)

            Log.e("onxHomeErr", "${it.message}" + "  " + "${it.stackTrace}" + "  " + "${it}")
            // For HTTP failures the server's error body is also read and logged. Other throwables
            // get only the generic line above.
            if (it is retrofit2.HttpException) {
                Log.e(
                    "onxHomeErr", "${it.message}" + "  " + "${it.response().errorBody()?.string()}" + "  " + "${it}"
                )
            }
        })
    }

    override fun sendBackground(homeId: String, path: String) {
        Crashlytics.log(Log.DEBUG, "SetupPresenterImpl", "try to send house background")
        uploadBackgroundUseCase.setUseCase(homeId, path)
        uploadBackgroundUseCase.executeCompletable({
            view?.onBackgroundSet()
            Crashlytics.log(Log.DEBUG, "SetupPresenterImpl", "succeed")
            Log.i("onxHome", "background added ")
        }, {
            Crashlytics.logException(it)
            Log.e("onxHomeErr", "${it}")
            view?.onBackgroundSetError(it)
        })
    }

    override fun sendLogs(logBody: LogEntry) {
        sendCoralogixLogsUseCase.setUseCase(logBody)
        sendCoralogixLogsUseCase.executeCompletable({
            Log.i("coralogix", "Logs have been successfully sent")
        }, {
            // The as? cast yields null for non-HTTP errors, and string concatenation then appends
            // the text null instead of a server message.
            Log.e(
                "coralogix",
                "Error while sending logs, it: $it, errorMessage:" + (it as? HttpException)?.response()?.errorBody()?.string()
            )
        })
    }
}
