/*
 * Hosts the sign-in, sign-up and password-reset screens and sends the user on to the dashboard or
 * to setup once a session exists. Fragments report taps through their listener interfaces, and the
 * activity passes them to EntryPresenter, which answers through EntryView callbacks. A login or
 * registration stores the token and then asks for the dashboard, and onGetDashboard picks
 * SetupActivity or DashboardActivity. When a token is already stored, the dashboard is read from
 * the local database first and fetched from the server if it has no homes. The presenter's view is
 * attached in onCreate and again in onResume, because onPause destroys the presenter.
 */
package co.allelix.solargaps.presentation.onboarding.entry

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.Base64
import android.util.Log
import android.widget.Toast

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.entity.rest.Dashboard
import co.allelix.solargaps.data.entity.rest.Login
import co.allelix.solargaps.data.entity.rest.User
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.extensions.configureTransparentStatusBar
import co.allelix.solargaps.extensions.getAccessToken
import co.allelix.solargaps.extensions.getTokenHeader
import co.allelix.solargaps.extensions.getUserId
import co.allelix.solargaps.extensions.putAccessToken
import co.allelix.solargaps.extensions.putEmail
import co.allelix.solargaps.extensions.putName
import co.allelix.solargaps.extensions.putUserId
import co.allelix.solargaps.presentation.dashboard.DashboardActivity
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryComponent
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule
import co.allelix.solargaps.presentation.onboarding.entry.reset.ResetPasswordFragment
import co.allelix.solargaps.presentation.onboarding.entry.reset.SetNewPasswordFragment
import co.allelix.solargaps.presentation.onboarding.entry.sign_in.SignInFragment
import co.allelix.solargaps.presentation.onboarding.entry.sign_in_manualy.SignInManualyFragment
import co.allelix.solargaps.presentation.onboarding.entry.sign_up.SignUpFragment
import co.allelix.solargaps.presentation.onboarding.setup.SetupActivity

import com.crashlytics.android.Crashlytics
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.GregorianCalendar

import javax.inject.Inject

class EntryActivity : AppCompatActivity(), EntryPresenter.EntryView, SignInFragment.SignInFragmentListener, SignInManualyFragment.SignInManualyFragmentListener, SignUpFragment.SignUpFragmentListener, ResetPasswordFragment.ResetPasswordFragmentListener, SetNewPasswordFragment.SetNewPasswordListener {

    /**
     * Resolved on first access in daggerInit. If GapsApp.appComponent is null, injection is
     * skipped and entryPresenter stays uninitialized, so its first use throws
     * UninitializedPropertyAccessException.
     */
    val entryComponent: EntryComponent? by lazy { GapsApp.appComponent?.provideEntryComponent(EntryModule()) }

    @Inject
    lateinit var entryPresenter: EntryPresenter<EntryPresenter.EntryView>

    /**
     * Assigned at the end of onCreate by configureGoogleLogIn and read when the Google button is
     * tapped.
     */
    protected var googleSignInClient: GoogleSignInClient? = null

    /**
     * onActivityResult matches this code to send the result to handleLogInWithGoogle.
     */
    internal val REQUEST_CODE_GOOGLE_SIGN_IN = 100

    /**
     * Null until the first Facebook login attempt. Once set, onActivityResult forwards every
     * result to it so the Facebook button can deliver its callback.
     */
    var mCallbackManager: CallbackManager? = null

    /**
     * Built once in onCreate and not cancelable. It stays up while a dashboard loads and is
     * dismissed by onGetDashboard or onConnectError.
     */
    var connectingDialog: AlertDialog? = null
    /**
     * Holds the first non-empty dashboard read from the database. This stops a repeated
     * onDashboardFromDb from starting DashboardActivity twice, and stops onResume from requesting
     * the database again.
     */
    var dashboard: DashboardDb? = null
    var didStartDashboardActivity = true

    /**
     * Tags passed to replaceFragment, one for each screen this activity hosts.
     */
    companion object {
        val SIGN_IN_FRAGMENT_TAG = "sign_in_fragment_tag"
        val SIGN_IN_MANUALY_FRAGMENT_TAG = "sign_in_manualy_fragment_tag"
        val SIGN_UP_FRAGMENT_TAG = "sign_up_fragment_tag"
        val RESET_PASS_FRAGMENT_TAG = "resetFragment"
        val SET_NEW_PASSWORD_TAG = "setNewPasswordTag"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.entry_activity_layout)
        configureTransparentStatusBar(this)
        FacebookSdk.sdkInitialize(applicationContext)
        getKeyHashForFB()
        // Injection must come before any use of entryPresenter, including the setView on the next
        // line. The dialog must be built before the token branch below shows it.
        daggerInit()
        entryPresenter.setView(this)
        buildConnectingDialog()
        // A stored session counts only when the header differs from the bare "Bearer " prefix and
        // the intent carries no link data. Any reset link therefore forces the sign-in path even
        // when a token is stored.
        val didUserSetUp = this.getTokenHeader() != "Bearer " && intent?.data == null

        if (didUserSetUp) {
            Log.d("EntryActivity", "Token exist, onCreate()")
            sendLog("EntryActivity entered, token exist, token: ${if (this.getAccessToken().length > 0) "notEmpty" else "empty"}", "onCreate()")
            // The dialog stays up until onGetDashboard, onConnectError or the activity finishing
            // ends it.
            entryPresenter.requestDashboardFromDb()
            connectingDialog?.show()
        } else {
            sendLog("EntryActivityEntered, token DOES NOT exist, token: ${if (this.getAccessToken().length > 0) "notEmpty" else "empty"}", "onCreate()")
            // Kept off the back stack, so pressing Back on the sign-in screen leaves the activity
            // instead of showing an empty container.
            replaceFragment(SignInFragment(), SIGN_IN_FRAGMENT_TAG, false)
        }
        // Runs in both branches. With link data the sign-in fragment is first replaced by the
        // new-password fragment, which is put on the back stack so Back returns to sign-in.
        setUpDeepLink()
        configureGoogleLogIn()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, setUpDeepLink and onResume would keep reading the intent the activity
        // was first started with.
        setIntent(intent)
        setUpDeepLink()
    }

    // Opens the set-new-password screen when started from a reset password link
    private fun setUpDeepLink() {
        Crashlytics.log(Log.DEBUG, "EntryActivity", "resetPassword deepLink")
        sendLog("Set up deepLink", "setUpDeepLink()")
        if (intent != null) {
            val appLinkAction = intent.action
            val appLinkData = intent.data
            if (appLinkAction != null) Log.i("onxDeepLink", appLinkAction.toString())
            if (appLinkData != null) {
                // The last path segment is taken as the reset token, e.g. a path ending in
                // /reset/abc gives "abc".
                val token = appLinkData.lastPathSegment
                Log.i("onxDeepLink", "reset password link received")
                Crashlytics.log(Log.DEBUG, "EntryActivity", "resetPassword deepLink handled")
                replaceFragment(SetNewPasswordFragment.newInstance(token), SET_NEW_PASSWORD_TAG, true)
            }
        }
    }

    // Provides your KeyHash for facebook developers needs to connect your app
    private fun getKeyHashForFB() {
        try {
            val info = packageManager.getPackageInfo(
                "co.allelix.solargaps",
                PackageManager.GET_SIGNATURES
            )
            // Each signing certificate is hashed separately, giving one Base64 log line per
            // signature.
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NoSuchAlgorithmException) {

        }
    }

    /**
     * This overload carries the entered credentials and starts the login. The no-argument overload
     * below only opens the manual sign-in form.
     */
    override fun onSignInClick(email: String, pass: String) {
        entryPresenter.login(email, pass)
    }

    override fun onSignInClick() {
        replaceFragment(SignInManualyFragment(), SIGN_IN_MANUALY_FRAGMENT_TAG, true)
    }

    override fun onSignUpClick() {
        replaceFragment(SignUpFragment(), SIGN_UP_FRAGMENT_TAG, true)
    }

    override fun onSignUpCLick(name: String, email: String, pass: String, uri: String) {
        entryPresenter.register(name, email, pass, uri)
    }

    /**
     * Token, name, email and id are stored before anything else. Both branches then end in
     * requestDashboard, either after the avatar upload or straight away when the uri is empty.
     */
    override fun onUserRegistered(user: User, uri: String) {
        this.putAccessToken(user.token)
        this.putName(user.fullName)
        this.putEmail(user.email)
        this.putUserId(user.id)
        Log.i("onxRegister", "uri: $uri")
        if (uri != "") {
            entryPresenter.uploadAvatar(uri)
        } else {
            onAvatarUploaded()
        }
    }

    override fun onAvatarUploaded() {
        entryPresenter.requestDashboard()
    }

    /**
     * Only the token is stored on login; name, email and id are left as they were.
     */
    override fun onUserLogedIn(login: Login) {
        this.putAccessToken(login.token)
        entryPresenter.requestDashboard()
    }

    /**
     * An empty homes list means no home is set up yet, so setup is shown. finishAffinity then
     * closes this activity and those below it in the task, so Back does not return here.
     */
    override fun onGetDashboard(dashboard: Dashboard) {
        connectingDialog?.dismiss()
        if (dashboard.homes.isEmpty()) {
            sendLog("Got EMPTY dashboard from the server, start SetupActivity", "onGetDashboard()")
            Crashlytics.log(Log.DEBUG, "EntryActivity", "go to onboarding")
            startActivity(Intent(this@EntryActivity, SetupActivity::class.java))
        } else {
            sendLog("Got dashboard from the server, dashboard: $dashboard, start DashboardActivity", "onGetDashboard()")
            Crashlytics.log(Log.DEBUG, "EntryActivity", "go to dashboard")
            startActivity(Intent(this@EntryActivity, DashboardActivity::class.java))
        }
        finishAffinity()
    }

    /**
     * A database dashboard with no homes falls back to a server request. A non-empty one starts
     * DashboardActivity only the first time, while this.dashboard is still null.
     */
    override fun onDashboardFromDb(dashboard: DashboardDb) {
        Log.d("EntryActivity", "onDashboardFromDb")
        if (dashboard.listHomes.isEmpty()) {
            Crashlytics.log(Log.DEBUG, "EntryActivity", "dashboard from DB is empty")
            sendLog("Got EMPTY dashboard from DB, request it from the server", "onDashboardFromDb()")
            Log.d("EntryActivity", "dashboard from DB is empty")
            entryPresenter.requestDashboard()
        } else {
            if (this.dashboard == null) {
                this.dashboard = dashboard
                Log.d("EntryActivity", "try to start DashboardActivity")
                Crashlytics.log(Log.DEBUG, "EntryActivity", "try to start DashboardActivity")
                sendLog("Got dashboard from DB, dashboard: $dashboard, start DashboardActivity", "onDashboardFromDb()")
                startActivity(Intent(this@EntryActivity, DashboardActivity::class.java))
                finishAffinity()
            }
        }
    }

    /**
     * Logs under EntryPresenterImpl and then shows the same retry dialog as a connection failure.
     */
    override fun onGetDashboardError(message: String, function: String) {
        sendLog("ERROR while getting dashboard from $function. Message: $message", "onDashboardFromDb()", "EntryPresenterImpl")
        onConnectError()
    }

    override fun onForgetPasswordClick() {
        replaceFragment(ResetPasswordFragment(), RESET_PASS_FRAGMENT_TAG, true)
    }

    override fun onError(errMessage: String) {
        Toast.makeText(this, errMessage, Toast.LENGTH_LONG).show()
    }

    fun buildConnectingDialog() {
            connectingDialog = AlertDialog.Builder(this)
            .setMessage("Connecting, please wait...")
            .setCancelable(false)
            .create()
    }

    /**
     * Each "Try again" tap shows the connecting dialog again and requests the dashboard from the
     * server, not from the database.
     */
    override fun onConnectError() {
        connectingDialog?.dismiss()
        AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.err_connecting))
            .setMessage(resources.getString(R.string.unable_connect_to_server))
            .setPositiveButton("Try again", DialogInterface.OnClickListener { dialog, which ->
                connectingDialog?.show()
                entryPresenter.requestDashboard()
            })
            .show()
    }

    fun daggerInit() {
        entryComponent?.inject(this)
        entryPresenter.setView(this)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        Log.d("EntryActivity", "onResume, this: $this")
        sendLog("EntryActivity entered, access token: ${if (this.getAccessToken().isNotEmpty()) "notEmpty" else "empty"} dashboard: $dashboard", "onResume()")
        entryPresenter.setView(this)
        // On first launch onCreate and onResume both run, so the database may be asked twice. The
        // dashboard guard in onDashboardFromDb keeps DashboardActivity from starting more than
        // once.
        if (this.getTokenHeader() != "Bearer " && this.dashboard == null && intent?.data == null) {
            Log.i("EntryActivity", "onResume, dashboard: ${this.dashboard} ,try to request dashboard from db")
            sendLog("EntryActivity entered, token is not empty and dashboard is NULL. Requesting Dashboard...", "onResume()")
            entryPresenter.requestDashboardFromDb()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the setView call in onResume, which reattaches the view after every pause.
        entryPresenter.destroy()
    }

    /**
     * Swaps the content of R.id.container. Back-stack entries have no name, so each popBackStack
     * in this class undoes only the most recent added transaction.
     */
    fun replaceFragment(fragm: Fragment, tag: String, addToBackStack: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragm, tag)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onLogInWithGoogleClick() {
        val signInIntent = googleSignInClient?.signInIntent
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN)
    }

    private fun configureGoogleLogIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    override fun onLogInWithFBClick() {
        // A Facebook token that is still current is sent straight to the presenter. Otherwise the
        // callback is registered first, so that clicking the layout's login button afterwards
        // delivers its result.
        if (AccessToken.getCurrentAccessToken() != null){
            entryPresenter.registerByFB(AccessToken.getCurrentAccessToken().token, AccessToken.getCurrentAccessToken())
        } else {
            logInWithFB()
            findViewById<LoginButton>(R.id.fb_login_button).performClick()
        }
    }

    fun logInWithFB(){
        // A fresh CallbackManager is created on every call, replacing the previous one that
        // onActivityResult forwarded to.
        mCallbackManager = CallbackManager.Factory.create()
        findViewById<LoginButton>(R.id.fb_login_button).setReadPermissions("email", "public_profile")
        Log.d("LogIn","facebook: SetReadPermisions")

        findViewById<LoginButton>(R.id.fb_login_button).registerCallback(mCallbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Log.d("LogIn", "facebook:onSuccess: $loginResult")
                val token = loginResult.accessToken.token
                Log.d("LogIn", "handleFacebookAccessToken")
                entryPresenter.registerByFB(token.toString(), loginResult.accessToken)
            }

            override fun onCancel() {
                // Logging out clears the current Facebook token, so the next tap goes through
                // login again instead of reusing it.
                LoginManager.getInstance().logOut()
                Log.d("LogIn", "facebook: onCancel")
            }

            override fun onError(error: FacebookException) {
                Crashlytics.logException(error)
                Log.d("LogIn", "facebook: onError", error)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("onxLoginGoogle", "$resultCode  $data")
        // Forwarded for every request code, before the Google branch checks its own code.
        mCallbackManager?.onActivityResult(requestCode, resultCode, data)
        when (requestCode){
            REQUEST_CODE_GOOGLE_SIGN_IN -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleLogInWithGoogle(task)
            }
        }
    }

    private fun handleLogInWithGoogle(task: Task<GoogleSignInAccount>) {
        try{
            // task.result throws if sign-in failed, and the !! operators throw if the account or
            // its id token is null. Every one of these cases ends in the catch block's toast.
            val account = task.result
            val idToken = account!!.idToken!!
            entryPresenter.registerByGoogle(idToken)
            Log.i("LogIn", "google: Hello, ${account.displayName}")
        }catch (e: Exception) {
            Toast.makeText(this, "Google sign in not respond", Toast.LENGTH_LONG).show()
            Crashlytics.logException(e)
            Log.i("onxGoogle", e.toString())
        }
    }

    override fun resetPass(email: String) {
        entryPresenter.resetPass(email)
    }

    override fun onBackClick() {
        supportFragmentManager.popBackStack()
    }

    /**
     * The token is the one taken from the reset link by setUpDeepLink and passed on by
     * SetNewPasswordFragment.
     */
    override fun onPassSendClick(password: String, token: String) { entryPresenter.setNewPassword(password, token)
    }

    /**
     * Clears the stored credentials in both the activity and the application context, so the user
     * must sign in again with the new password. Popping then returns to the screen below.
     */
    override fun onNewPasswordSet() {
        this.putAccessToken("")
        applicationContext.putAccessToken("")
        this.putName("")
        this.putEmail("")
        this.putUserId("")
        supportFragmentManager.popBackStack()
    }

    /**
     * Popping returns from the reset-password form to the screen it was opened from.
     */
    override fun onPassResetRequestSend() {
        Toast.makeText(this, getString(R.string.check_email_password), Toast.LENGTH_LONG).show()
        supportFragmentManager.popBackStack()
    }

    override fun sendLogsFromOnSuccess(message: String, methodName: String, className: String) {
        sendLog(message, methodName, className)
    }

    /**
     * Timestamps the entry with the current time and prefixes the stored user id, e.g. id 42 gives
     * "[userId: 42] message". Every entry is filed under the "LogIn" category.
     */
    fun sendLog(message: String, methodName: String, className: String = "EntryActivity") {
        val timeInMillis = GregorianCalendar.getInstance().timeInMillis
       val text = "[userId: ${this.getUserId()}] $message"
        entryPresenter.sendLogs(LogEntry(timeInMillis, 2, text, "LogIn", className, methodName, ""))
    }
}
