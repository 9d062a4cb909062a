/*
 * Drives socket-based control through three use cases. connectSockets configures and runs the
 * opening use case, control configures and runs the operate use case with roll and tilt, and
 * deleteSockets runs the closing use case. Each configured use case gets setUseCase before
 * executeCompletable. Outcomes are logged locally and to Crashlytics, but only control failures
 * reach the view, which is held between setView and destroy. A JSON HTTP error body supplies the
 * message and the failing blind serials, and any other error is reported with a generic message.
 */
package co.allelix.solargaps.presentation.operation

import android.util.Log

import co.allelix.solargaps.data.entity.rest.HttpErrorBody
import co.allelix.solargaps.domain.sockets.DeleteSocketsUseCase
import co.allelix.solargaps.domain.sockets.OpenLocalSocketsUseCase
import co.allelix.solargaps.domain.sockets.OperateSocketUseCase

import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException

import retrofit2.HttpException

class OperationPresenterImpl<T : OperationPresenter.OperationView>(
            val openLocalSocketsUseCase: OpenLocalSocketsUseCase,
            val closeSocketsUseCase: DeleteSocketsUseCase,
            val operateSocketUseCase: OperateSocketUseCase
    ) : OperationPresenter<T> {

        /**
         * Null before setView and after destroy; the error callback reads it through a local copy
         * and skips onError when it is null.
         */
        private var view: T? = null

        override fun connectSockets(serials: List<String>, ip: List<String>) {
            Crashlytics.log(Log.DEBUG, "OperationActivityPresenter", "connect sockets")
            openLocalSocketsUseCase.setUseCase(serials, ip)
            openLocalSocketsUseCase.executeCompletable(
                    { Log.i("onxControl", "connected via sockets") },
                    { err ->
                        Log.e("onxControlErr", "connecting via sockets failed")
                        Crashlytics.logException(err)
                    })
        }

        override fun control(roll: Int?, tilt: Int?) {
            Crashlytics.log(Log.DEBUG, "OperationActivityPresenter", "control")
            operateSocketUseCase.setUseCase(roll, tilt)
            operateSocketUseCase.executeCompletable(
                    {
                        Crashlytics.log(Log.DEBUG, "OperationActivityPresenter", "control sent")
                        Log.i("onxControl", "yep")
                    },
                    {e ->
                        val currentView = view
                        // the error body can be read only once
                        val body = isHttpException(e)
                        if (body != null) {
                            Log.e("onxControl", "HttpErrorBody: " + body + "}")
                            Crashlytics.logException(Throwable(body.message))
                            // The requested roll and tilt go back with the failing serials, while
                            // the generic branch below sends null for both and an empty list.
                            currentView?.onError(body.message,
                                    body.blindsSerialnumbers, roll, tilt)
                        } else {
                            Crashlytics.logException(e)
                            Log.e("onxControl", e.toString())
                            // e.message is nullable, so toString supplies the text when it is
                            // absent.
                            currentView?.onError(e.message ?: e.toString(), ArrayList(), null, null)
                        }
                    }
            )
        }

        /**
         * Returns the parsed body only for an HttpException with an error body that is JSON;
         * otherwise null, which sends the caller to the generic branch.
         */
        private fun isHttpException(throwable: Throwable): HttpErrorBody? {
            return if (throwable is HttpException) {
                val gson = Gson()
                // A non-JSON body makes Gson throw JsonParseException, which becomes null, and a
                // missing body also gives null.
                return if(throwable.response().errorBody() != null) {
                    return try {
                        gson.fromJson(throwable.response().errorBody()?.string(), HttpErrorBody::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                } else {
                    null
                }
            } else{
                null
            }
        }

        override fun deleteSockets() {
            Crashlytics.log(Log.DEBUG, "OperationActivityPresenter", "delete sockets")
            // Failures here are only logged; the throwable is ignored and the view is not told.
            closeSocketsUseCase.executeCompletable(
                    { Log.i("onxControl", "disconnected from sockets") },
                    { Log.e("onxControlErr", "error in disconnecting from sockets") }
            )
        }

        override fun setView(view: T) {
            this.view = view
        }

        /**
         * Dropping the reference lets control callbacks still in flight finish without calling
         * onError.
         */
        override fun destroy() {
            view = null
        }
    }
