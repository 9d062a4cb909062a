/*
 * Contract between the entry screen and its presenter. The view calls request methods for
 * registration, login, password reset, avatar upload, loading the dashboard from network or
 * database, and sending logs. Every request returns Unit, so results arrive only through the
 * nested EntryView callbacks.
 */
package co.allelix.solargaps.presentation.onboarding.entry

import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.entity.rest.Dashboard
import co.allelix.solargaps.data.entity.rest.Login
import co.allelix.solargaps.data.entity.rest.User
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.presentation.Presenter

import com.facebook.AccessToken

/**
 * Because T is declared in, a presenter typed for EntryView can stand in wherever a presenter for
 * a narrower view type is expected.
 */
interface EntryPresenter<in T> : Presenter<T> {

    fun register(name: String, email: String, pass: String, uri: String)
    fun login(email: String, pass: String)
    fun requestDashboard()
    fun setNewPassword(pass: String, token:String)
    fun resetPass(email: String)
    fun registerByGoogle(token :String)
    fun registerByFB(token :String, accessToken: AccessToken)
    fun uploadAvatar(path: String)
    fun requestDashboardFromDb()
    fun sendLogs(logBody: LogEntry)

    interface EntryView {
        fun onUserRegistered(user: User,  uri: String)
        fun onUserLogedIn(login: Login)
        fun onError(errMessage: String)
        fun onConnectError()
        fun onAvatarUploaded()
        fun onGetDashboard(dashboard: Dashboard)
        fun onDashboardFromDb(dashboard: DashboardDb)
        fun onPassResetRequestSend()
        fun onNewPasswordSet()
        fun onGetDashboardError(message: String, function: String)
        fun sendLogsFromOnSuccess(message: String, methodName: String, className: String)
    }
}
