/*
 * Connects a settings screen to the blind use cases. It loads blinds paired with room names for
 * display, and it sends either one blind or a whole list through the shared update use case.
 * Results arrive through success and error callbacks, which reach the view only while one is
 * attached. setView must therefore come before any request, and destroy detaches the view so later
 * callbacks are dropped. An update failure becomes an error code, a message and a list of serials,
 * taken from the server's JSON error body when the failure is an HTTP error with a readable body.
 */
package co.allelix.solargaps.presentation.settings.main.updates

import android.util.Log

import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.entity.rest.HttpErrorBody
import co.allelix.solargaps.domain.blinds.GetAllBlindsUseCase
import co.allelix.solargaps.domain.blinds.GetAllBlindsWithRoomNameUseCase
import co.allelix.solargaps.domain.blinds.UpdateBlindsUseCase

import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException

import retrofit2.HttpException

class UpdatesPresenterImpl<T : UpdatesPresenter.UpdatesView> constructor(val updateBlindsUseCase: UpdateBlindsUseCase,
                                                                         val getAllBlindsUseCase: GetAllBlindsUseCase,
                                                                         val getAllBlindsWithRoomNameUseCase: GetAllBlindsWithRoomNameUseCase) : UpdatesPresenter<T> {
    /**
     * Nullable so that callbacks arriving after destroy fall through the safe calls and reach no
     * screen.
     */
    private var view: T? = null

    override fun requestBlindsList() {
        Crashlytics.log(Log.DEBUG, "UpdatesPresenter", "request blinds list")
        getAllBlindsWithRoomNameUseCase.executeSingle({
            Crashlytics.log(Log.DEBUG, "UpdatesPresenter", "blinds got")
            view?.onBlindsGet(it)
        }, { Crashlytics.logException(it) })
    }

    override fun updateIndividualBlind(blindDb: BlindDb) {
        Crashlytics.log(Log.DEBUG, "UpdatesPresenter", "update blind ${blindDb.serialNumber}")
        // The use case gets its input before it is executed, and the single blind is wrapped in a
        // one-element list. updateAllBlinds uses the same use-case instance.
        updateBlindsUseCase.setUseCase(listOf(blindDb))
        updateBlindsUseCase.executeCompletable({
            Crashlytics.log(Log.DEBUG, "UpdatesPresenter", "blind ${blindDb.serialNumber} updated")
            view?.onBlindsUpdated()
        }, {
            val error = isHttpException(it)
            if (error != null) {
                // On this single-blind path the serial list from the server body is not passed on,
                // and the view gets an empty list instead.
                view?.onBlindsUpdateError(error.code, error.message, ArrayList())
                Log.e("onxUpdate", "HttpErrorBody: $error}")
                Crashlytics.logException(Throwable(error.message))
            } else {
                // Reached for non-HTTP failures and for HTTP errors whose body is missing or not
                // valid JSON. The view gets an empty code and the exception message, or an empty
                // string when there is no message.
                view?.onBlindsUpdateError("", it.message ?: "", ArrayList())
                Crashlytics.logException(it)
                Log.e("onxUpdate", "$it")
            }
        })
    }

    override fun updateAllBlinds(list: List<BlindDb>) {
        Crashlytics.log(Log.DEBUG, "UpdatesPresenter", "update all blinds")
        updateBlindsUseCase.setUseCase(list)
        updateBlindsUseCase.executeCompletable({
            Crashlytics.log(Log.DEBUG, "UpdatesPresenter", "blinds updated")
            view?.onBlindsUpdated()
        }, {
            val error = isHttpException(it)
            if (error != null) {
                // Unlike the single-blind path, this passes on the serial numbers that the server
                // listed in its error body.
                view?.onBlindsUpdateError(error.code, error.message, error.blindsSerialnumbers)
                Log.e("onxUpdate", "HttpErrorBody: $error}")
                Crashlytics.logException(Throwable(error.message))
            } else {
                view?.onBlindsUpdateError("", it.message ?: "", ArrayList())
                Crashlytics.logException(it)
                Log.e("onxUpdate", "$it")
            }
        })
    }

    // Parses the server's error body when the failure is an HTTP error, otherwise returns null
    private fun isHttpException(it: Throwable): HttpErrorBody? {
        return when (it) {
            is HttpException -> {
                return if (it.response().errorBody() != null) {
                    try {
                        // Malformed JSON is caught and turned into null, which sends the caller
                        // into its generic-error branch.
                        Gson().fromJson(it.response().errorBody()?.string(), HttpErrorBody::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                } else {
                    null
                }
            }
            else -> null
        }
    }

    override fun setView(view: T) {
        this.view = view
    }

    /**
     * Callbacks that arrive after this call find no view and do nothing.
     */
    override fun destroy() {
        view = null
    }

}
