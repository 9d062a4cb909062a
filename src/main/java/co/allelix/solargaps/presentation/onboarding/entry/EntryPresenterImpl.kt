/*
 * Connects the sign-up and log-in screen to its use cases and reports each outcome back to the
 * screen. Every public action follows the same path: it sets the matching use case's parameters
 * with setUseCase, runs it with executeSingle or executeCompletable, and sends the success or
 * error result to the view. The view is held as a nullable field. setView fills it, destroy clears
 * it, and any result that arrives while it is null is dropped. Crashlytics records the progress
 * and failures of each call except the log-sending one, and both dashboard requests turn HTTP
 * error bodies into readable messages through isHttpException.
 */
package co.allelix.solargaps.presentation.onboarding.entry

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.rest.FacebookParam
import co.allelix.solargaps.data.entity.rest.GoogleParam
import co.allelix.solargaps.data.entity.rest.HttpErrorBody
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.data.entity.rest_post.LoginCredentialsParam
import co.allelix.solargaps.data.entity.rest_post.RegisterCredentialsParam
import co.allelix.solargaps.domain.entry.LoginUserUseCase
import co.allelix.solargaps.domain.entry.RegisterUserByFbUseCase
import co.allelix.solargaps.domain.entry.RegisterUserByGoogleUseCase
import co.allelix.solargaps.domain.entry.RegisterUserUseCase
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase
import co.allelix.solargaps.domain.user.PostPasswordTokenUseCase
import co.allelix.solargaps.domain.user.ResetPasswordUseCase
import co.allelix.solargaps.domain.user.UploadUserAvatarUseCase
import com.crashlytics.android.Crashlytics
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.google.gson.Gson
import retrofit2.HttpException
import java.net.URL

/**
 * The use cases arrive through the constructor and stay fixed, while the view can be attached and
 * detached many times over the presenter's life.
 */
class EntryPresenterImpl<T : EntryPresenter.EntryView>(
        val context: Context,
        val registerUserUseCase: RegisterUserUseCase,
        val registerUserByGoogleUseCase: RegisterUserByGoogleUseCase,
        val registerUserByFbUseCase: RegisterUserByFbUseCase,
        val loginUserUseCase: LoginUserUseCase,
        val requestDashboardUseCase: RequestDashboardUseCase,
        val uploadUserAvatarUseCase: UploadUserAvatarUseCase,
        val resetPasswordUseCase: ResetPasswordUseCase,
        val postPasswordTokenUseCase: PostPasswordTokenUseCase,
        val getDashboardUseCase: GetDashboardUseCase,
        val sendCoralogixLogsUseCase: SendCoralogixLogsUseCase

) : EntryPresenter<T> {

    /**
     * Every callback reaches the view through a safe call, so a result that arrives after destroy
     * does nothing.
     */
    private var view: T? = null


    /**
     * The uri is not sent to the server; it is handed back to the view with the registration
     * result.
     */
    override fun register(name: String, email: String, pass: String, uri: String) {
        Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "try to register")
        // The three registration paths call dispose before setting new parameters, while login,
        // the avatar upload and the password calls do not.
        registerUserUseCase.dispose()
        registerUserUseCase.setUseCase(RegisterCredentialsParam(email, pass, name))
        registerUserUseCase.executeSingle(
                { onSuccess ->
                    view?.onUserRegistered(onSuccess, uri)
                    Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "registration succeed")
                    Log.i("onxReg", "register response $onSuccess")
                },
                { onError ->
                    Log.e("onxRegErr", "$onError")
                    Crashlytics.logException(onError)

                    // Keeps only the digits 0, 1 and 3-9 of the error text to read the status code
                    val error = "$onError".replace("[^0-1^3-9]".toRegex(), "").toIntOrNull()

                    // The status is read from the error's text, not from its type. For example,
                    // the text "HTTP 409 Conflict" becomes "409", which parses to 409 and selects
                    // the email-taken message. Any text whose kept characters do not form exactly
                    // 409, including text with no digits, which gives null, falls through to the
                    // general sign-up error.
                    if (error == 409) {
                        view?.onError(context.resources.getString(R.string.email_already_exist))
                    } else {
                        view?.onError(context.resources.getString(R.string.sign_up_error))
                    }
                }
        )
    }

    /**
     * The path goes straight to the use case, and on failure the view receives the raw throwable
     * text instead of a resource string.
     */
    override fun uploadAvatar(path: String) {
        Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "try to upload avatar")
        uploadUserAvatarUseCase.setUseCase(path)
        uploadUserAvatarUseCase.executeCompletable(
                {
                    view?.onAvatarUploaded()
                    Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "avatar uploaded")
                },
                {
                    view?.onError("$it")
                    Crashlytics.logException(it)
                })
    }

    /**
     * A successful Google sign-up goes to onUserLogedIn, not onUserRegistered, so the view treats
     * it like a login.
     */
    override fun registerByGoogle(id_token: String) {
        Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "try to register in with FB")
        registerUserByGoogleUseCase.dispose()
        registerUserByGoogleUseCase.setUseCase(GoogleParam(id_token))
        registerUserByGoogleUseCase.executeSingle(
                { onSuccess ->
                    view?.onUserLogedIn(onSuccess)
                    Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "registered in with google")
                    Log.i("onxReg", "register response $onSuccess")
                },
                { onError ->
                    view?.onError("Error signing up with Google, please try again later")
                    Crashlytics.logException(onError)
                    Log.e("onxRegErr", "$onError")
                }
        )
    }


    /**
     * The server request uses only user_token; the accessToken argument does not reach the use
     * case here.
     */
    override fun registerByFB(user_token: String, accessToken: AccessToken) {
        Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "try to register in with FB")
        registerUserByFbUseCase.dispose()
        registerUserByFbUseCase.setUseCase(FacebookParam(user_token))
        registerUserByFbUseCase.executeSingle(
                { onSuccess ->
                    view?.onUserLogedIn(onSuccess)
                    Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "registered in with FB")
                    Log.i("onxReg", "register response $onSuccess")
                },
                { onError ->
                    view?.onError("Error signing up with Facebook, please try again later")
                    Crashlytics.logException(onError)
                    Log.e("onxRegErr", "$onError")
                }
        )
    }

    /**
     * Asks the Graph API for the current user's id, email and large picture. If the reply has a
     * picture, the image is downloaded and decoded into a bitmap that is only logged.
     */
    private fun uploadAvatarFromFB(accessToken: AccessToken) {
        Log.i("onxReg", "checking")
        val bundle = Bundle()
        // The "fields" entry limits the Graph reply to these fields; the picture.type(large)
        // syntax asks for the large picture variant.
        bundle.putString("fields", "id,email,picture.type(large)")

        GraphRequest(accessToken, "me", bundle, HttpMethod.GET, object : GraphRequest.Callback {
            override fun onCompleted(response: GraphResponse?) {
                // A null response is ignored, and any exception thrown while parsing or
                // downloading is caught and printed, so the callback never throws.
                if (response != null) {
                    try {
                        val jsonObject = response.jsonObject
                        // profile picture
                        if (jsonObject.has("picture")) {
                            // Walks the nested picture.data.url path; if any level is missing,
                            // getJSONObject or getString throws and the catch below handles it.
                            val pictureUrl = jsonObject.getJSONObject("picture").getJSONObject("data").getString("url")
                            val profilePicUrl = URL(pictureUrl)

                            val connection = profilePicUrl.openConnection()
                            // The stream comes straight from the opened connection, and
                            // decodeStream returns null when the bytes are not an image.
                            val bitmap = BitmapFactory.decodeStream(connection.getInputStream())
                            Log.i("onxReg", "Bitmap: $bitmap")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }).executeAsync()
    }

    /**
     * The view gets the same generic message for every failure. Only an HttpException is sent to
     * Crashlytics, along with its body in the log.
     */
    override fun login(email: String, pass: String) {
        Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "try to log in")
        loginUserUseCase.setUseCase(LoginCredentialsParam(email, pass))
        loginUserUseCase.executeSingle(
                { onSuccess ->
                    Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "logged in")
                    view?.onUserLogedIn(onSuccess)
                },
                { onError ->
                    view?.onError("Error login, please check email and pass and try again")

                    if (onError is HttpException) {
                        Crashlytics.logException(onError)
                        // Calling errorBody().string() reads the body, so nothing later can read
                        // it again.
                        Log.e("onxEntryErrHttp", "${onError.message}  ${onError.response().errorBody()?.string()}  $onError")
                    }
                    Log.e("onxEntryErr", "$onError")
                }
        )
    }

    /**
     * Reads the dashboard through getDashboardUseCase, which the success log describes as the
     * local database. It reports success both to sendLogsFromOnSuccess and to onDashboardFromDb.
     */
    override fun requestDashboardFromDb() {
        Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "try to get dashboard from database")
        getDashboardUseCase.executeSingle(
                { onSuccess ->
                    Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "dashboard from database taken")
                    Log.d("EntryPresenterImpl", "dashboard: $onSuccess")
                    view?.sendLogsFromOnSuccess("SUCCEED getting dashboard from Database", "requestDashboardFromDb", "EntryPresenterImpl")
                    view?.onDashboardFromDb(onSuccess)
                },
                { onError ->
                    Log.e("Dashboard", "entry, requestDashboardFromDB error, it:" + onError)
                    Crashlytics.logException(onError)
                    // Gives a parsed HttpErrorBody only for an HttpException whose body is valid
                    // JSON for that class; every other failure gives null.
                    val httpErrorBody = isHttpException(onError)

                    // With a parsed body, the view gets the server's message; otherwise it gets
                    // the throwable's localized message. The second argument names the calling
                    // method so the view can tell the two dashboard paths apart.
                    if (httpErrorBody != null) {
                        view?.onGetDashboardError(httpErrorBody.message, "requestDashboardFromDb()")
                        Log.e("onxReset", "HttpErrorBody: $httpErrorBody}")
                        Crashlytics.logException(Throwable(httpErrorBody.message))

                    } else {
                        view?.onGetDashboardError(onError.localizedMessage, "requestDashboardFromDb()")
                        Crashlytics.logException(onError)
                        Log.e("onxReset", onError.toString())
                    }
                }
        )


    }

    /**
     * Does the same as requestDashboardFromDb, but runs requestDashboardUseCase, described as the
     * server source, and sends success to onGetDashboard.
     */
    override fun requestDashboard() {
        Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "try to get dashboard from server")
        requestDashboardUseCase.executeSingle(
                { onSuccess ->
                    Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "dashboard from server taken")

                    Log.i("Dashboard", "entry, requestDashboard, dashboard:" + onSuccess)
                    view?.sendLogsFromOnSuccess("SUCCEED getting dashboard from the server", "requestDashboard", "EntryPresenterImpl")
                    view?.onGetDashboard(onSuccess)

                },
                { onError ->
                    Log.e("Dashboard", "entry, requestDashboard error, it:" + onError)
                    Crashlytics.logException(onError)
                    val httpErrorBody = isHttpException(onError)

                    if (httpErrorBody != null) {
                        view?.onGetDashboardError(httpErrorBody.message, "requestDashboard()")
                        Log.e("onxReset", "HttpErrorBody: $httpErrorBody}")
                        Crashlytics.logException(Throwable(httpErrorBody.message))

                    } else {
                        view?.onGetDashboardError(onError.localizedMessage, "requestDashboard()")
                        Crashlytics.logException(onError)
                        Log.e("onxReset", onError.toString())
                    }
                })
    }

    /**
     * Sends the new password together with the token, which are set as two separate arguments
     * rather than one parameter object.
     */
    override fun setNewPassword(pass: String, token: String) {
        Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "try to set new password")
        // A failure is sent to Crashlytics and reported to the view through onError.
        postPasswordTokenUseCase.setUseCase(pass, token)
        postPasswordTokenUseCase.executeCompletable(
                {
                    Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "password successfully reset")
                    view?.onNewPasswordSet()
                },
                { onError ->
                    view?.onError("Error setting new password, please try again later")
                    Crashlytics.logException(onError)
                })
    }

    /**
     * Only asks for a reset for the given email; success means the request was accepted, reported
     * to the view through onPassResetRequestSend.
     */
    override fun resetPass(email: String) {
        Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "try to reset password")
        // As with setNewPassword, a failed reset request is sent to Crashlytics and reported to
        // the view.
        resetPasswordUseCase.setUseCase(email)
        resetPasswordUseCase.executeCompletable(
                {
                    view?.onPassResetRequestSend()
                    Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "reset password request has been sent on email")

                },
                { onError ->
                    view?.onError("Error sending reset password request, please try again later")
                    Crashlytics.logException(onError)
                })
    }

    /**
     * Results are only written to Logcat. Nothing reaches the view or Crashlytics, so a failed log
     * upload is invisible to the user.
     */
    override fun sendLogs(logBody: LogEntry) {
        sendCoralogixLogsUseCase.setUseCase(logBody)
        sendCoralogixLogsUseCase.executeCompletable(
                {
                    Log.i("coralogix", "Logs have been successfully sent")
                },
                { onError ->
                    Log.e("coralogix", "Error while sending logs, it: $onError" + ", errorMessage:" + (onError as? HttpException)?.response()?.errorBody()?.string())
                }
        )
    }


    /**
     * Public but used by both dashboard error paths. The argument named it is the throwable being
     * inspected.
     */
    fun isHttpException(it: Throwable): HttpErrorBody? {
        // The error body is read here with string(), and a response body can be read only once, so
        // nothing can read it again afterwards. A body that cannot be read or parsed gives null.
        return if (it is HttpException && it.response().errorBody() != null) {
            try {
                // Gson returns null for empty JSON text, so a blank body also gives null rather
                // than an exception.
                Gson().fromJson(it.response().errorBody()?.string(), HttpErrorBody::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Results that arrive after this call go to the new view, including those from requests
     * started before it.
     */
    override fun setView(view: T) {
        this.view = view
    }

    /**
     * Only drops the view reference; running use cases are not disposed and still finish, but
     * their results reach nothing.
     */
    override fun destroy() {
        this.view = null
    }
}
