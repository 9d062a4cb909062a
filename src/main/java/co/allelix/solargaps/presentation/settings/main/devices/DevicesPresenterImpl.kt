/*
 * Loads rooms and resets single blinds through two use cases, passing results to the attached
 * view. A reset that completes calls requestDeviceList, so the view receives a fresh room list. A
 * failed reset first tries to read a JSON error body from an HTTP error, and otherwise falls back
 * to the throwable's own message. The view sits in a nullable field set by setView and cleared by
 * destroy; each callback goes through view?, so results arriving after destroy are dropped.
 */
package co.allelix.solargaps.presentation.settings.main.devices

import android.util.Log
import co.allelix.solargaps.data.entity.rest.HttpErrorBody
import co.allelix.solargaps.domain.blinds.ResetBlindUseCase
import co.allelix.solargaps.domain.home.GetAllRoomsUseCase
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.HttpException

class DevicesPresenterImpl<T: DevicesPresenter.DevicesView>(
        val resetBlindUseCase: ResetBlindUseCase,
        val getAllRoomsUseCase: GetAllRoomsUseCase ) : DevicesPresenter<T>{

    override fun requestDeviceList() {

        Crashlytics.log(Log.DEBUG, "DevicesPresenter", "request device list")

        getAllRoomsUseCase.executeSingle({roomsList ->
            Crashlytics.log(Log.DEBUG, "DevicesPresenter", "rooms got")
            view?.run {
               onRoomsGet(roomsList)
            }
        },{ throwable ->
            Crashlytics.logException(throwable)
            view?.onError(throwable.toString(),ArrayList())
        })
    }

    override fun resetDevice(serialNumber: String) {

        Crashlytics.log(Log.DEBUG, "DevicesPresenter", "reset devices")

        // The serial is stored on the use case before it executes, so these two calls must stay in
        // this order.
        resetBlindUseCase.setUseCase(serialNumber)
        resetBlindUseCase.executeCompletable({
            Crashlytics.log(Log.DEBUG, "DevicesPresenter", "blinds got")

            requestDeviceList()
        },{throwable ->
            val httpErrorBody = isHttpException(throwable)

            if(httpErrorBody != null) {
                view?.onError(httpErrorBody.message, httpErrorBody.blindsSerialnumbers)
                Log.e("onxReset","HttpErrorBody: $httpErrorBody}")

                Crashlytics.logException(Throwable(httpErrorBody.message))
            } else {
                // Uses the message when present and toString when message is null.
                view?.onError(throwable.message ?: throwable.toString(), ArrayList())
                Crashlytics.logException(throwable)
                Log.e("onxReset","$throwable")
            }
        })
    }

    /**
     * Returns a parsed body only for an HttpException whose error body Gson can parse; any other
     * throwable, a missing body or a JsonParseException gives null.
     */
    private fun isHttpException(throwable: Throwable): HttpErrorBody? {
        var httpErrorBody: HttpErrorBody? = null
        if(throwable is HttpException) {
            if(throwable.response().errorBody() != null) {
                try {
                    httpErrorBody = Gson().fromJson(throwable.response().errorBody()?.string(), HttpErrorBody::class.java)
                } catch (e: JsonParseException) {
                    httpErrorBody = null
                }
            }
        }
        return httpErrorBody
    }

    private var view: T? = null

    override fun setView(view: T) {
        this.view = view
    }

    override fun destroy() {
        view = null
    }
}
