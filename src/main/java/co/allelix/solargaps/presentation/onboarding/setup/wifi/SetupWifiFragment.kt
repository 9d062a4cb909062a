/*
 * Runs one onboarding step: it asks the injected presenter for nearby Wi-Fi networks, lists them
 * in a RecyclerView and lets the user pick one to connect to. onCreateView injects the presenter
 * and registers this fragment as its view. onViewCreated then requests the list and builds the
 * adapter. The SetupWifiView callbacks change the shared wifiList in place and refresh the
 * adapter, while the clickable flag blocks row taps during a connection attempt. The outcome goes
 * to the host through SetupWifiFragmentListener, and each step is logged through sendLog to the
 * presenter.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.ble.WifiModel
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.data.mapper.ByteArrayToWifiModelMapper
import co.allelix.solargaps.extensions.getUserId
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiComponent
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiModule
import co.allelix.solargaps.presentation.onboarding.setup.wifi.list.SetupWifiAdapter

import com.crashlytics.android.Crashlytics

import java.util.GregorianCalendar

import javax.inject.Inject

/**
 * Acts as the presenter's view, so the presenter reports scan results, connection results and
 * errors by calling the overridden methods below.
 */
class SetupWifiFragment : Fragment(), SetupWifiPresenter.SetupWifiView {

    @Inject
    lateinit var setupWifiPresenter: SetupWifiPresenter<SetupWifiPresenter.SetupWifiView>

    /**
     * Built lazily on first use. If GapsApp.appComponent is null, the value stays null and
     * daggerInit injects nothing.
     */
    val setupWifiComponent: SetupWifiComponent? by lazy {
        GapsApp.appComponent?.provideSetupWifiComponent(SetupWifiModule())
    }

    /**
     * Casts the fragment's context on first access, so the host must implement
     * SetupWifiFragmentListener. Otherwise the first back click or successful connection throws
     * ClassCastException.
     */
    val setupWifiFragmentListener: SetupWifiFragmentListener by lazy {
        context as SetupWifiFragmentListener
    }

    var lowRSSIerrorDialog: AlertDialog? = null

    /**
     * The same list instance is handed to SetupWifiAdapter, so in-place edits followed by
     * notifyDataSetChanged redraw the rows. Row clicks index into it by view tag.
     */
    val wifiList: ArrayList<WifiModel> = ArrayList()
    var rvAdapter: SetupWifiAdapter? = null
    /**
     * Set false by startConnectUI and back to true by onConnected or onConnectErr, so taps are
     * ignored while a connection attempt is pending.
     */
    var clickable = true

    /**
     * Callbacks to the host: onWifiDone ends the step and onWifiBackClick leaves it.
     */
    interface SetupWifiFragmentListener {
        fun onWifiDone(notConnectedBlind: ArrayList<DeviceModel>)
        fun onWifiBackClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.setup_wifi_fragment, container, false)

        // Injection has to happen here, because onViewCreated uses setupWifiPresenter straight
        // away.
        daggerInit()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendLog(SETUP_REQUEST_WIFI_LIST, SETUP_ON_VIEW_CREATED)
        // The list is requested before the adapter exists. Results arriving earlier still go into
        // wifiList, because addWifiToList uses rvAdapter?. and the adapter is later built on the
        // filled list.
        setupWifiPresenter.requestWifiList()
        initWifiList()
        this.view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE

        this.view!!.findViewById<TextView>(R.id.toolbar_title_tv).text =
                context?.getString(R.string.setup_wifi)

        this.view!!.findViewById<ImageView>(R.id.toolbar_back_btn_image).setOnClickListener {
            Crashlytics.log(Log.DEBUG, TAG, SETUP_BACK_FROM_STEP_CLICK)
            sendLog(SETUP_BACK_BUTTON_CLICKED, SETUP_ON_VIEW_CREATED)
            setupWifiFragmentListener.onWifiBackClick()
        }

        sendLog(FRAGMENT_CREATED_SUCCESS, SETUP_ON_VIEW_CREATED)
    }

    private fun daggerInit() {
        setupWifiComponent?.inject(this)
        setupWifiPresenter.setView(this)
    }

    /**
     * An empty device list counts as success and finishes the step through onConnected. Otherwise
     * the step stays open and only the chosen network's row shows the returned status. For
     * example, devices [A] with network "Home" and status "x" sets the "Home" row to "x".
     */
    override fun onBlindsWifiConnection(deviceModelAndWifiModel: Pair<ArrayList<DeviceModel>, WifiModel>) {
        if (deviceModelAndWifiModel.first.isEmpty()) {
            onConnected()
        } else {
            sendLog(SETUP_NETWORK_STATUS_FINAL.format(deviceModelAndWifiModel.second.ssid,
                    deviceModelAndWifiModel.second.status),
                    SETUP_GET_WIFI_MODEL_ON_CONNECTION)
            // addWifiToList keeps SSIDs unique, so normally one row matches and the adapter is
            // refreshed once.
            wifiList.forEach {
                if (it.ssid == deviceModelAndWifiModel.second.ssid) {
                    it.status = deviceModelAndWifiModel.second.status
                    sendLog(SETUP_BLINDS_AND_CHOSEN_WIFI.format(deviceModelAndWifiModel.first,
                            deviceModelAndWifiModel.second),
                            SETUP_GET_WIFI_MODEL_ON_CONNECTION)
                    rvAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onWifiModelGet(wifiModel: WifiModel) {
        sendLog(SETUP_GET_WIFI_MODEL_SUCCESS.format(wifiModel), SETUP_GET_WIFI_MODEL)
        addWifiToList(wifiModel)
    }

    /**
     * Merges by SSID. A known SSID only gets its status updated and keeps its other fields. For
     * example, a later result for "Home" with a new rssi leaves the stored rssi as it was, and
     * only unseen SSIDs are appended.
     */
    fun addWifiToList(wifiModel: WifiModel) {
        Log.i("onxWifi", "wifiModel, $wifiModel")
        var containsSSID = false
        wifiList.forEach {
            if (it.ssid == wifiModel.ssid) {
                containsSSID = true
                it.status = wifiModel.status
            }
        }
        if (!containsSSID) {
            wifiList.add(wifiModel)
        }

        rvAdapter?.notifyDataSetChanged()
    }

    /**
     * Hides only the scan spinner. The connecting spinner (progress_bar_connecting) is handled
     * separately.
     */
    override fun onWifiScanComplete() {
        sendLog(SETUP_ON_WIFI_SCANNING_COMPLETED, SETUP_SCAN_WIFI_COMPLETED)
        view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    /**
     * Hides the connecting spinner, re-enables taps and reports an empty list of unconnected
     * devices to the host.
     */
    override fun onConnected() {
        sendLog(SETUP_CONNECTED_TO_NETWORK, SETUP_CONNECT_SUCCESS)
        view!!.findViewById<ProgressBar>(R.id.progress_bar_connecting).visibility =
                View.GONE
        clickable = true

        setupWifiFragmentListener.onWifiDone(ArrayList())
        Crashlytics.log(Log.DEBUG, TAG, SETUP_WIFI_DONE)
    }

    /**
     * Re-enables taps and writes the error message into the failed network's row, or an empty
     * string when the message is null. The same message is then shown in a dialog that can only be
     * closed with its button.
     */
    override fun onConnectErr(error: Throwable, ssid: String) {
        sendLog(SETUP_CONNECTING_TO_SSID_FAILED.format(ssid, error.message),
                SETUP_CONNECT_SUCCESS)
        view!!.findViewById<ProgressBar>(R.id.progress_bar_connecting).visibility =
                View.GONE
        clickable = true
        wifiList.forEach {
            if (it.ssid == ssid) {
                it.status = error.message ?: ""
                rvAdapter?.notifyDataSetChanged()
            }
        }

        val alertDialogBuilder = AlertDialog.Builder(context!!)
        alertDialogBuilder.setMessage(error.message)
                .setCancelable(false)
                .setNegativeButton(resources.getString(R.string.dismiss)) { dialog, _ ->
                    dialog.cancel()
                }

        val alert = alertDialogBuilder.create()
        alert.show()
    }

    fun initWifiList() {
        sendLog(SETUP_INIT_WIFI_LIST.format(wifiList), SETUP_INIT_WIFI_LIST_MAIN)

        // The clicked view's tag is read as an index into wifiList. The choice is logged to
        // Crashlytics even when clickable is false.
        val initLambda = View.OnClickListener { v ->
            Crashlytics.log(Log.DEBUG, TAG,
                    TAG_WIFI_CHOSEN.format(wifiList[v.tag as Int].ssid))
            if (clickable) {

                // Checks run in this order: a weak signal first, then security type. For example,
                // rssi -80 shows the warning dialog whatever the type, while -75 passes. An OPEN
                // network connects at once with the empty password, WPA2_ENTERPRISE shows an error
                // dialog, and any other type asks for a password.
                if (wifiList[v.tag as Int].rssi < -75) {
                    wpaEnterpriseOrLowRSSIerrorDialog(wifiList[v.tag as Int],
                            resources.getString(R.string.low_rssi_error_message))
                } else {
                    if (wifiList[v.tag as Int].type == ByteArrayToWifiModelMapper.OPEN) {
                        sendLog(SETUP_TRY_CONNECT_TO_NETWORK.format(wifiList[v.tag as Int]),
                                SETUP_INIT_WIFI_LIST_MAIN)
                        setupWifiPresenter.connectToWifi(
                                wifiList[v.tag as Int].ssid,
                                ET_DEFAULT
                        )
                        startConnectUI(wifiList[v.tag as Int].ssid)
                    } else if (wifiList[v.tag as Int].type == ByteArrayToWifiModelMapper.WPA2_ENTERPRISE) {
                        wpaEnterpriseOrLowRSSIerrorDialog(wifiList[v.tag as Int],
                                resources.getString(R.string.wpa2_enterprise_error_message))
                    } else {
                        sendLog(SETUP_TRY_CONNECT_TO_NETWORK.format(wifiList[v.tag as Int]),
                                SETUP_INIT_WIFI_LIST_MAIN)
                        createWifiDialog(wifiList[v.tag as Int].ssid)
                    }
                }
            }
        }
        // context!! throws if the fragment is detached. The adapter shares wifiList and receives
        // the click listener.
        rvAdapter = SetupWifiAdapter(wifiList, context!!, initLambda)
        view!!.findViewById<RecyclerView>(R.id.wifi_rv).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.wifi_rv).adapter =
                rvAdapter
        sendLog(SETUP_INIT_WIFI_LIST_SUCCESS, SETUP_INIT_WIFI_LIST_METHOD)
    }

    /**
     * Marks only the chosen SSID as connecting and clears the status of every other row. It then
     * shows the connecting spinner and blocks further taps until a connect callback arrives.
     */
    fun startConnectUI(ssid: String) {
        wifiList.forEach {
            if (it.ssid == ssid) {
                it.status = context?.getString(R.string.did_begin_connection) ?: ""
            } else {
                it.status = ""
            }
        }
        rvAdapter?.notifyDataSetChanged()
        view!!.findViewById<ProgressBar>(R.id.progress_bar_connecting)
                .visibility = View.VISIBLE
        clickable = false
    }

    /**
     * Asks for the network's password in a masked single-line field inset by the dialog margin
     * dimension.
     */
    private fun createWifiDialog(networkName: String) {
        val dialogMarginStartEnd: Int = resources.
                getDimensionPixelSize(R.dimen.dialog_edit_text_mergin)

        val input = EditText(context)

        input.setSingleLine()
        input.inputType = INPUT_TYPE

        val builder = AlertDialog.Builder(context!!)
        val dialog = builder.setMessage(R.string.password)
            .setTitle(networkName)
            .setView(
                input,
                dialogMarginStartEnd,
                DEFAULT_PAD_TOP,
                dialogMarginStartEnd,
                DEFAULT_PAD_BOTTOM)
        .setPositiveButton(R.string.connect) { dialog, _ ->
            Crashlytics.log(Log.DEBUG, TAG,
                    SETUP_PASSWORD_ENTERED)
            // Passwords shorter than 8 characters are rejected with a toast. For example, 7
            // characters shows the toast, the dialog still closes and no connection starts, so the
            // user must tap the row again.
            if (input.text.toString().length < 8) {
                Toast.makeText(context,
                        resources.getString(R.string.password_length_should_be_more),
                        Toast.LENGTH_SHORT).show()
            } else {
                // The presenter call comes first, then the UI switches to the connecting state.
                setupWifiPresenter.connectToWifi(networkName, input.text.toString())
                startConnectUI(networkName)
            }
            // Runs in both branches, so the dialog always closes after Connect.
            dialog.dismiss()
        }
        .setNegativeButton(R.string.cancel) { dialog, _ ->
            sendLog(
                    TRY_TO_CONNECT_WRONG_PASS.format(networkName),
                    SETUP_CREATE_WIFI_DIALOG)
            dialog.dismiss()
        }
        .create()

        dialog.show()
    }

    /**
     * Shared by the low-signal and WPA2 enterprise cases; only the message differs. Agree still
     * continues: an OPEN network connects with the empty password, and any other type, enterprise
     * included, goes to the password dialog.
     */
    fun wpaEnterpriseOrLowRSSIerrorDialog(wifiModel: WifiModel, message: String) {
        // Closes a previously tracked warning dialog, if one is held, before building a new one.
        lowRSSIerrorDialog?.dismiss()
        Log.i("SetupWifiFragment", "lowRSSIerror dialog created()")
        sendLog(TRY_TO_CONNECT_WRONG_NETWORK.format(wifiModel),
                SETUP_LOW_RSSI_ERROR_DIALOG)
        val alertDialogBuilder = AlertDialog.Builder(context!!)
        alertDialogBuilder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                    sendLog(SETUP_CANCEL_BUTTON_CLICKED, SETUP_LOW_RSSI_ERROR_DIALOG)
                }
                .setPositiveButton(resources.getString(R.string.agree)) {_, _ ->
                    if (wifiModel.type == ByteArrayToWifiModelMapper.OPEN) {
                        setupWifiPresenter.connectToWifi(
                                wifiModel.ssid,
                                ET_DEFAULT
                        )
                        startConnectUI(wifiModel.ssid)
                    } else {
                        createWifiDialog(wifiModel.ssid)
                    }
                }
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    /**
     * Stamps the entry with the current epoch milliseconds and prefixes the message with the user
     * id. If the context is null, string interpolation writes the text "null" there. Severity,
     * type and class are fixed, and the last field is always empty.
     */
    fun sendLog(message: String, methodName: String) {
        val timestamp = GregorianCalendar.getInstance().timeInMillis
        setupWifiPresenter.sendLogs(
            LogEntry(
                timestamp,
                SEVERITY,
                "[userId: ${context?.getUserId()}] $message",
                SETUP_WIFI_LOG_TYPE,
                SETUP_WIFI_LOG_CLASS,
                methodName,
                ""
            )
        )
    }

    private companion object {
        /**
         * Fixed severity level attached to every log entry this fragment sends.
         */
        const val SEVERITY = 4
        /**
         * Password passed to connectToWifi for OPEN networks.
         */
        const val ET_DEFAULT = ""
        const val SETUP_WIFI_LOG_TYPE = "Onboarding"
        const val SETUP_WIFI_LOG_CLASS = "SetupWifiFragment"
        const val SETUP_REQUEST_WIFI_LIST = "Request WiFi list..."
        const val SETUP_ON_VIEW_CREATED = "onViewCreated"
        /**
         * Text input with the password variation, so typed characters are masked in the dialog.
         */
        const val INPUT_TYPE = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PASSWORD
        const val SETUP_BACK_FROM_STEP_CLICK = "back from Setup wifi step clicked"
        const val TAG = "SetupWifiFragment"
        const val FRAGMENT_CREATED_SUCCESS = "Setup WiFi fragment created successfully"
        const val SETUP_BACK_BUTTON_CLICKED = "Back button clicked"
        const val SETUP_GET_WIFI_MODEL_ON_CONNECTION =
                "onBlindsWifiConnection()"
        const val SETUP_BLINDS_AND_CHOSEN_WIFI = "blinds: %s, WiFi: %s"
        const val SETUP_NETWORK_STATUS_FINAL = "network: %s, status: %s"
        const val SETUP_GET_WIFI_MODEL = "onWifiModelGet()"
        const val SETUP_GET_WIFI_MODEL_SUCCESS = "Getting WiFi model: SUCCESS, %s"
        const val SETUP_SCAN_WIFI_COMPLETED = "onWifiScanComplete()"
        const val SETUP_ON_WIFI_SCANNING_COMPLETED = "WiFi scanning completed"
        const val SETUP_CONNECT_SUCCESS = "onConnected()"
        const val SETUP_CONNECTED_TO_NETWORK = "Connecting SUCCEED (connected to the network)"
        const val SETUP_WIFI_DONE = "Setup Wifi step done"
        const val SETUP_CONNECTING_TO_SSID_FAILED = "Connecting to '%s' FAILED, message: %s"
        const val SETUP_INIT_WIFI_LIST_MAIN = "initWifiList()"
        const val SETUP_INIT_WIFI_LIST_METHOD = "initWifiList"
        /**
         * Format strings like this one take their %s values through String.format in the calls
         * above.
         */
        const val SETUP_INIT_WIFI_LIST = "Initing WiFi list[%s]"
        const val TAG_WIFI_CHOSEN = "Wifi chosen (%s)"
        const val SETUP_TRY_CONNECT_TO_NETWORK = "Try to connect to network (%s)"
        const val SETUP_CREATE_WIFI_DIALOG = "createWifiDialog()"
        const val SETUP_PASSWORD_ENTERED = "password entered"
        const val TRY_TO_CONNECT_WRONG_PASS = "CANCEL connect to network (%s)"
        const val TRY_TO_CONNECT_WRONG_NETWORK = "Try to connect to network with low rssi (or " +
                "wpaEnterprise)(%s)"
        const val SETUP_LOW_RSSI_ERROR_DIALOG = "wpaEnterpriseOrLowRSSIerrorDialog()"
        const val SETUP_INIT_WIFI_LIST_SUCCESS = "Initing WiFi list: SUCCESS"
        /**
         * Top and bottom padding for the password field; the side insets come from the dimension
         * resource.
         */
        const val DEFAULT_PAD_BOTTOM = 0
        const val DEFAULT_PAD_TOP = 0
        const val SETUP_CANCEL_BUTTON_CLICKED = "CANCEL button clicked"
        const val ET_PASSWORD_DEFAULT = "password"
    }
}
