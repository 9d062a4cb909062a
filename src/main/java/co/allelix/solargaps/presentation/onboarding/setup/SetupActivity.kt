/*
 * Runs a multi-step onboarding flow that swaps fragments in one container: welcome screens sit
 * between installation, home setup with a gallery background, Bluetooth connection of blinds,
 * Wi-Fi setup and a final step. Fragments report user actions through the listener interfaces
 * implemented here. A presenter carries the server calls (dashboard fetch, home creation,
 * background upload, order send, logs), and their outcomes return through the SetupView callbacks.
 * Mutable fields such as tmpHomeModel, pickedRoom, homeId and currentDashboard carry state from
 * one step to the next. Before the connect screen, checkPermission chains location permission,
 * location services and Bluetooth, and each system prompt's answer re-enters that chain.
 */
package co.allelix.solargaps.presentation.onboarding.setup

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import co.allelix.solargaps.CoreService
import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.home.HomeModel
import co.allelix.solargaps.data.entity.rest.HomeWithRooms
import co.allelix.solargaps.data.entity.rest.Location
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.extensions.EXISTING_BLINDS_KEY
import co.allelix.solargaps.extensions.HOUSE_ID
import co.allelix.solargaps.extensions.ROOM_ID_KEY
import co.allelix.solargaps.extensions.ROOM_NAME_KEY
import co.allelix.solargaps.extensions.SETUP_STEP_KEY
import co.allelix.solargaps.extensions.getTokenHeader
import co.allelix.solargaps.extensions.getUserId
import co.allelix.solargaps.presentation.dashboard.DashboardActivity
import co.allelix.solargaps.presentation.onboarding.entry.EntryActivity
import co.allelix.solargaps.presentation.onboarding.setup.connect.ConnectFragment
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupComponent
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupModule
import co.allelix.solargaps.presentation.onboarding.setup.installation.InstallationFragment
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.GalleryFragment
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomeFragment
import co.allelix.solargaps.presentation.onboarding.setup.welcome.WelcomeFragment
import co.allelix.solargaps.presentation.onboarding.setup.wifi.SetupWifiFragment

import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes

import java.util.GregorianCalendar

import javax.inject.Inject

/**
 * Each fragment listener is implemented by this activity, so every screen's buttons come back
 * here, and the activity decides which fragment to show next through replaceFragment.
 */
class SetupActivity : AppCompatActivity(), SetupPresenter.SetupView,
        WelcomeFragment.WelcomeFragmentListener,
        SetupHomeFragment.SetupHomeFragmentListener,
        SetupWifiFragment.SetupWifiFragmentListener,
        ConnectFragment.ConnectBlindsFragmentListener,
        InstallationFragment.InstallationFragmentListener,
        GalleryFragment.GalleryFragmentListener {

    /**
     * Tags passed to replaceFragment and the fragment manager; WELCOME_FRAGMENT_TAG is treated
     * specially there because it pops the top back stack entry before replacing.
     */
    companion object {
        val WELCOME_FRAGMENT_TAG = "welcomefragmenttag"
        val INSTALLATION_FRAGMENT_TAG = "installationfrgamenttag"
        val SETUP_HOME_FRAGMENT_TAG = "setuphomefragmenttag"
        val CONNECT_FRAGMENT_TAG = "connectfragmenttag"
        val SETUP_WIFI_FRAGMENT_TAG = "setupwififragmenttag"
        val GALLERY_FRAGMENT_TAG = "galleryfragmenttag"
        val WIFI_ERRORS_FRAGMENT = "wifiErrorsFragment"
        val HOUSE_ID_KEY = "houseIdKey"

    }

    /**
     * onActivityResult treats all three request codes alike: a RESULT_OK answer for any of them
     * reruns checkPermission with pickedRoom.
     */
    val ACCESS_COARSE_LOCATION_REQUEST_CODE = 1
    val ENABLE_BT_REQUEST_CODE = 11
    val ENABLE_LOCATION_DIALOG_CODE = 12

    /**
     * Built on first access from the application component; if GapsApp.appComponent is null this
     * is null and the safe call in daggerInit injects nothing.
     */
    val setupComponent: SetupComponent? by lazy {
        GapsApp.appComponent?.provideSetupComponent(SetupModule())
    }

    @Inject lateinit var setupPresenter: SetupPresenter<SetupPresenter.SetupView>

    var coreServiceIntent: Intent? = null
    var currentDashboard: DashboardDb? = null

    /**
     * Set by onDoneClick from the connect step; buildOrderList and getDeviceModels read it, and a
     * null value makes both produce empty lists.
     */
    var tmpBlindsModel: List<DeviceModel>? = null
    /**
     * Starts with exactly one room whose name is empty, so rooms[0] can be read before the user
     * fills the form; checkBluetooth treats a non-empty first room name as a home entered during
     * this session.
     */
    var tmpHomeModel: HomeModel = HomeModel("", "", listOf(RoomParam("")), Location(0f, 0f), "", ByteArray(0), "")
    /**
     * Room id for the order sent in onWifiDone; set from the ROOM_ID_KEY extra, from
     * onRoomChoseClick, or from the first room returned in onHomeSend.
     */
    var pickedRoom: String = ""
    var pickedRoomName: String = ""
    /**
     * Read from the HOUSE_ID extra and used as a position in currentDashboard.listHomes, not
     * compared against any home's id field.
     */
    var homeId: Int = 0
    var isHomeExist: Boolean = false
    /**
     * Serials of blinds already in the picked room; when this list is empty, checkBluetooth
     * derives it from the dashboard instead.
     */
    var existingBlindsSerials: ArrayList<String> = ArrayList()
    /**
     * Filled in onWifiDone; buildOrderList leaves these devices out of the order.
     */
    var notConnectedDevices: ArrayList<DeviceModel> = ArrayList()

    /**
     * Built only when location services are off; the isInitialized checks let initGoogleAPIClient
     * and onDestroy disconnect an earlier client.
     */
    lateinit var mGoogleApiClient: GoogleApiClient

    /**
     * daggerInit must run before anything touches setupPresenter, so it comes right after the
     * layout and before sendLog or requestDashboard.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setup_activity)

        daggerInit()

        // -1 marks a missing extra; once the extra exists, the second read with default 0 returns
        // the same stored value.
        if (intent != null  && intent.getIntExtra(HOUSE_ID, -1) != -1) {
            homeId = intent.getIntExtra(HOUSE_ID, 0)
            isHomeExist = true
        }

        Log.i("onxBlind", intent.getIntExtra(SETUP_STEP_KEY, -1).toString() + ", " + intent.getStringExtra(ROOM_ID_KEY))

        // A non-empty room id means the user came to edit blinds in an existing room, so
        // installation and home setup are skipped and the flow jumps to the connect step.
        if (intent != null && intent.getStringExtra(ROOM_ID_KEY) != null && intent.getStringExtra(ROOM_ID_KEY) != "") {
            Log.i("onxBlind", "edit blinds2")
            pickedRoom = intent.getStringExtra(ROOM_ID_KEY)
            pickedRoomName = intent.getStringExtra(ROOM_NAME_KEY)
            existingBlindsSerials  = intent.getStringArrayListExtra(EXISTING_BLINDS_KEY)
            sendLog("Going from Dashboard to Blinds settings...pickedRoomName: '${pickedRoomName}'", "onCreate()")
            // The welcome screen is pushed onto the back stack; onConnectClick then starts the
            // permission chain, which ends by replacing it with ConnectFragment once all checks
            // pass.
            replaceFragment(WelcomeFragment
                    .newInstance(WelcomeFragment.CONNECT_STEP, true), WELCOME_FRAGMENT_TAG, true)
            onConnectClick()
            Crashlytics.log(Log.DEBUG, "SetupActivity", "go to Connect step")
        } else {
            Crashlytics.log(Log.DEBUG, "SetupActivity", "go to Installation step")
            sendLog("Go from Dashboard to Add new blinds...", "onCreate()")
            replaceFragment(WelcomeFragment.newInstance(WelcomeFragment.INSTALLATION_STEP, isHomeExist), WELCOME_FRAGMENT_TAG)
        }



        // The dashboard arrives later through onDashBoardGet; until then currentDashboard is null
        // and onSetupHomeClick, getRoomNameById and findExistingBlindsSerials take their fallback
        // paths.
        setupPresenter.requestDashboard(this.getTokenHeader())
    }

    /**
     * Only homeId is updated here; isHomeExist and the fragment on screen stay as they were.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null  && intent.getIntExtra(HOUSE_ID, -1) != -1) {
            homeId = intent.getIntExtra(HOUSE_ID, 0)
        }

        Log.i("onxAddBlind", homeId.toString())
    }

    /**
     * Called after sendHome succeeds; it chains the background upload using backRes picked in the
     * gallery, and the spinner stays up until onBackgroundSet or onBackgroundSetError.
     */
    override fun onHomeSend(homeWithRooms: HomeWithRooms) {
        sendLog("house was SUCCESSFULLY created(house: ${homeWithRooms}). Try to send background to server", "onCreate()")
        Log.i("onxGallery", tmpHomeModel.backRes)

        // The id of the room that the home was created with becomes pickedRoom, which later
        // reaches ConnectFragment and sendOrder.
        pickedRoom = homeWithRooms.roomRespons[0].id
        setupPresenter.sendBackground(homeWithRooms.id, tmpHomeModel.backRes)
    }

    /**
     * Undoes the disabled container and visible progress bar set in onHomeAddClick, then moves on
     * to the connect welcome step.
     */
    override fun onBackgroundSet() {
            val layout  = findViewById(R.id.container) as FrameLayout
            layout.isEnabled = true
            findViewById<ProgressBar>(R.id.progress_bar_sending).visibility = View.INVISIBLE
            replaceFragment(WelcomeFragment
                    .newInstance(WelcomeFragment.CONNECT_STEP, isHomeExist), WELCOME_FRAGMENT_TAG)
    }

    override fun onDashBoardGet(dashboard: DashboardDb) {
        Log.i("onxSetup", " Dashboard : " + dashboard)
        currentDashboard = dashboard
    }

    override fun onInstallationClick() {
        replaceFragment(InstallationFragment(), INSTALLATION_FRAGMENT_TAG, true)
    }

    /**
     * With homes on the dashboard, the room names and ids are collected from the home at position
     * homeId into two parallel lists, so index i of each describes the same room; otherwise the
     * form opens for a new home seeded from tmpHomeModel.
     */
    override fun onSetupHomeClick() {
        if (currentDashboard != null && currentDashboard!!.listHomes.size != 0){
            val roomList = ArrayList<String>()
            val roomIdList = ArrayList<String>()
            currentDashboard!!.listHomes[homeId].room.forEach {
                roomList.add(it.name)
                roomIdList.add(it.id)
            }

            replaceFragment(SetupHomeFragment.newInstance(roomList, roomIdList, currentDashboard!!.listHomes[homeId].name,
                    currentDashboard!!.listHomes[homeId].id), SETUP_HOME_FRAGMENT_TAG, true)
        } else {
            replaceFragment(SetupHomeFragment.newInstance(tmpHomeModel), SETUP_HOME_FRAGMENT_TAG, true)
        }
    }

    /**
     * The core service is started before the permission checks so it is running by the time
     * ConnectFragment appears.
     */
    override fun onConnectClick() {
        runCoreService()

        checkPermission(pickedRoom)
    }

    override fun onSetUpWifiClick() {
        replaceFragment(SetupWifiFragment(), SETUP_WIFI_FRAGMENT_TAG, true)
    }

    override fun onCancelClick() {
        startActivity(Intent(this, DashboardActivity::class.java))
    }

    override fun onFinishClick() {
        Toast.makeText(this, "Hurray your done", Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, EntryActivity::class.java))
    }

    /**
     * The intent is stored even when the service is already running, so stopCoreService in
     * onDestroy stops the service in either case.
     */
    private fun runCoreService() {
        coreServiceIntent = Intent(applicationContext, CoreService::class.java)
        if (!CoreService.IS_RUNNING) {
            startService(coreServiceIntent)
        }
    }

    private fun stopCoreService() {
        if (coreServiceIntent != null) {
            stopService(coreServiceIntent)
        }
    }

    /**
     * Only a RESULT_OK answer continues the chain; a cancelled prompt leaves the current screen in
     * place with no retry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("onActivityResult", "requestCode: " + requestCode)
        if ((requestCode == ACCESS_COARSE_LOCATION_REQUEST_CODE || requestCode == ENABLE_BT_REQUEST_CODE ||
                requestCode == ENABLE_LOCATION_DIALOG_CODE) && resultCode == Activity.RESULT_OK) {
            sendLog("Enabled!", "onActivityResult()")
            checkPermission(pickedRoom)
        }
    }

    /**
     * A granted location permission re-enters checkPermission, which then moves on to the
     * location-service and Bluetooth gates.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ACCESS_COARSE_LOCATION_REQUEST_CODE && grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendLog("Location permission is not granted!", "onRequestPermissionsResult()")
            checkPermission(pickedRoom)
        }
        Log.i("onActivityResult", "requestCode: " + requestCode)
    }

    /**
     * The gates run in order: location permission, then location services, then Bluetooth. The
     * first unmet gate raises a system prompt and returns, and the prompt's answer calls this
     * method again, so ConnectFragment is shown only after every gate passes in one pass.
     */
    private fun checkPermission(roomId: String) {
        sendLog("checking user permission...", "checkPermission()")
        Log.i("onxConnection", "check checking permissions")
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            sendLog("Location permission is not granted! Requesting...", "checkPermission()")
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    ACCESS_COARSE_LOCATION_REQUEST_CODE)
        } else {
            if(isLocationServicesAvailable()) {
                Log.i("onxConnection", "check permission")
                checkBluetooth(roomId)
            } else {
                Log.i("onxConnection", "check location service available: false")
                sendLog("Location is disabled! Requesting...", "checkPermission()")
                initGoogleAPIClient()
                showSettingDialog()
            }
        }
    }

    /**
     * From KitKat on, LOCATION_MODE is read; a missing setting leaves locationMode at 0, which
     * equals LOCATION_MODE_OFF and counts as unavailable. Older versions count any non-empty
     * allowed-providers string as available. Services must be on and a location permission held
     * for this to return true.
     */
    fun isLocationServicesAvailable(): Boolean {
        var locationMode = 0
        var locationProviders: String?
        var isAvailable: Boolean

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            isAvailable = locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            locationProviders = Settings.Secure.getString(contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
            isAvailable = !TextUtils.isEmpty(locationProviders)
        }


        val coarsePermissionCheck   = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        val finePermissionCheck     = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val hasCoarsePermissionAvailable = coarsePermissionCheck == PackageManager.PERMISSION_GRANTED
        val hasFinePermissionAvailable = finePermissionCheck == PackageManager.PERMISSION_GRANTED

        // Either coarse or fine permission is enough.
        return isAvailable && (hasCoarsePermissionAvailable || hasFinePermissionAvailable)
    }

    /**
     * checkPermission can reach this more than once, so any earlier client is disconnected before
     * a new one is built and connected.
     */
    private fun initGoogleAPIClient() {
        if (::mGoogleApiClient.isInitialized) {
            mGoogleApiClient.disconnect()
        }
        mGoogleApiClient = GoogleApiClient.Builder(this).addApi(LocationServices.API).build()
        mGoogleApiClient.connect()
    }

    /**
     * Asks for high accuracy with a 30 000 ms interval and 5 000 ms fastest interval;
     * setAlwaysShow makes the settings dialog appear even when the user has declined it before.
     */
    private fun showSettingDialog() {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 30 * 1000
        locationRequest.fastestInterval = 5 * 1000
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        builder.setAlwaysShow(true)

        val result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build())
        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
            override fun onResult(result: LocationSettingsResult) {
                val status = result.status
                val state = result.locationSettingsStates
                // SUCCESS does nothing here, RESOLUTION_REQUIRED opens the system dialog whose
                // answer arrives in onActivityResult as ENABLE_LOCATION_DIALOG_CODE, and any other
                // status code is ignored.
                when (status.statusCode) {
                    LocationSettingsStatusCodes.SUCCESS -> {
                    }
                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        status.startResolutionForResult(this@SetupActivity, ENABLE_LOCATION_DIALOG_CODE)
                }
            }
        })
    }

    /**
     * With no Bluetooth adapter the method only logs and the flow stops on the current screen; a
     * disabled adapter triggers the system enable request, answered in onActivityResult.
     */
    fun checkBluetooth(roomId: String) {
        sendLog("Bluetooth is checking...", "checkBluetooth()")

        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Is Bluetooth supported on this device?
        if (mBluetoothAdapter == null) {
            sendLog("Current device doesn't support Bluetooth", "checkBluetooth()")
        } else {
            // Is Bluetooth turned on?
            if (!mBluetoothAdapter.isEnabled) {
                sendLog("Bluetooth is disabled! Requesting...", "checkBluetooth()")
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, ENABLE_BT_REQUEST_CODE)
            } else {
                Log.i("onxConnection", "currentDashboard: " + currentDashboard)
                Log.i("onxConnection", "existing blinds serials: " + existingBlindsSerials)
                sendLog("All permissions granted!", "checkBluetooth()")
                // A home entered in this session supplies the room name, and its room has no
                // blinds yet, so an empty serial list is passed.
                if (tmpHomeModel.rooms[0].name != "") {
                    replaceFragment(ConnectFragment.newInstance(tmpHomeModel.rooms[0].name, roomId, ArrayList()),
                            CONNECT_FRAGMENT_TAG, true)
                } else {
                    // For an existing room the name comes from pickedRoomName or a dashboard
                    // lookup, and the serials from the intent or, when that list is empty, from
                    // the dashboard.
                    replaceFragment(ConnectFragment.newInstance(
                            if (pickedRoomName != "") pickedRoomName else getRoomNameById(roomId), roomId,
                            if (existingBlindsSerials.isEmpty()) findExistingBlindsSerials(roomId)
                            else existingBlindsSerials), CONNECT_FRAGMENT_TAG, true)
                }
            }
        }
    }

    /**
     * Returns an empty string when there is no dashboard or no room with this id; if several rooms
     * share the id, the last one's name wins.
     */
    fun getRoomNameById(roomId: String): String {
        var roomName = ""
        if (currentDashboard != null && currentDashboard?.listHomes != null
                && currentDashboard?.listHomes?.get(homeId)?.room != null) {
            currentDashboard?.listHomes?.get(homeId)?.room?.forEach {
                if (it.id == roomId) {
                    roomName = it.name
                }
            }
        }
        Log.i("onxConnection", "ROOMnAME: " + roomName)
        return roomName
    }

    /**
     * Collects the serials of the first room in home homeId whose id matches, then stops; it
     * returns an empty list with no dashboard, no homes or no match. The local list shadows the
     * field, which stays unchanged.
     */
    private fun findExistingBlindsSerials(roomId: String): ArrayList<String> {
        var existingBlindsSerials = ArrayList<String>()
        if (currentDashboard != null && !currentDashboard!!.listHomes.isEmpty()) {
            for(i in 0..(currentDashboard?.listHomes?.get(homeId)?.room?.size as Int) - 1) {
                if (currentDashboard!!.listHomes[homeId].room[i].id == roomId) {
                    currentDashboard!!.listHomes[homeId].room[i].blind.forEach {
                        existingBlindsSerials.add(it.serialNumber)
                    }
                    break;
                }
            }
        }
        return existingBlindsSerials
    }

    override fun onInstallationDoneButtonClick() {
        replaceFragment(WelcomeFragment.newInstance(WelcomeFragment.SETUP_HOME_STEP, isHomeExist), WELCOME_FRAGMENT_TAG)
    }

    override fun onInstallationBackButtonClick() {
        supportFragmentManager.popBackStack()
    }

    /**
     * The home is kept so onHomeSend can upload its backRes; the container is disabled and the
     * progress bar shown until onBackgroundSet or an error callback restores them.
     */
    override fun onHomeAddClick(home: HomeModel) {
        tmpHomeModel = home
        val layout  = findViewById(R.id.container) as FrameLayout
        layout.isEnabled = false
        setupPresenter.sendHome(HomeParam(home.name, home.rooms, home.location, home.timeZone))

        val progressBar = findViewById(R.id.progress_bar_sending) as ProgressBar
        progressBar.visibility = View.VISIBLE
    }

    override fun onRoomChoseClick(romeId: String, roomName: String) {
        pickedRoom = romeId
        pickedRoomName = roomName
        replaceFragment(WelcomeFragment.newInstance(WelcomeFragment.CONNECT_STEP, isHomeExist), WELCOME_FRAGMENT_TAG)
    }

    /**
     * The form state is saved before leaving for the gallery so onPhotoChoosed can rebuild
     * SetupHomeFragment with the user's entries.
     */
    override fun onChoosePhotoClick(home: HomeModel, imageUri: String) {
        tmpHomeModel = home
        replaceFragment(GalleryFragment(), GALLERY_FRAGMENT_TAG)
    }

    override fun onHomeBackClick(home: HomeModel) {
        tmpHomeModel = home
        supportFragmentManager.popBackStack()
    }

    /**
     * The chosen background is written into tmpHomeModel, and a new SetupHomeFragment is built
     * from that model, so earlier form input survives the gallery trip.
     */
    override fun onPhotoChoosed(photoResource: String) {
        sendLog("Home background chosen. Go back to setupHome screen", "onPhotoChoosed()")
        tmpHomeModel.backRes = photoResource
        replaceFragment(SetupHomeFragment.newInstance(tmpHomeModel), SETUP_HOME_FRAGMENT_TAG)
    }

    override fun onBackClicked() {
        supportFragmentManager.popBackStack()
    }

    /**
     * A null list is stored as is; buildOrderList then returns an empty order.
     */
    override fun onDoneClick(list: List<DeviceModel>?) {
        sendLog("Connection step DONE, go to setup WiFi step, deviceList: " + list, "onDoneClick()")
        tmpBlindsModel = list
        replaceFragment(WelcomeFragment.newInstance(WelcomeFragment.SETUP_WIFI_STEP, isHomeExist),
                WELCOME_FRAGMENT_TAG)
    }

    /**
     * The not-connected devices are stored before buildOrderList runs for sendOrder, so they are
     * left out of the order sent to the server.
     */
    override fun onWifiDone(notConnectedBlind: ArrayList<DeviceModel>) {
        sendLog("Sending data to server. RoomId: " + pickedRoom + ", roomName: " + pickedRoomName +
                ", orderList: " + buildOrderList(), "onWifiDone()")
        notConnectedDevices = notConnectedBlind
        setupPresenter.sendOrder(pickedRoom, pickedRoomName, buildOrderList())
    }

    override fun onWifiBackClick() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Reached when the presenter confirms sendOrder; it replaces the current welcome step with the
     * final one.
     */
    override fun onOrderSend() {
        sendLog("SUCCESS: data has been sent to the server. Going to Dashboard.", "onOrderSend()")
        replaceFragment(WelcomeFragment.newInstance(WelcomeFragment.FINAL_STEP, isHomeExist), WELCOME_FRAGMENT_TAG)
    }

    /**
     * Output order follows tmpBlindsModel, not serials; for blinds [A, B] and serials [B, A, B]
     * the result is [A, B, B], so each repeated serial adds the blind again.
     */
    private fun getDeviceModels(serials: List<String>): ArrayList<DeviceModel> {
        var models = ArrayList<DeviceModel>()
        tmpBlindsModel?.forEach {
            serials.forEach {serial ->
                if (it.serialNumber == serial)
                models.add(it)
            }
        }
        return models
    }

    private fun getErrorsList(devices: ArrayList<DeviceModel>): ArrayList<String> {
        var errors = ArrayList<String>()
        devices.forEach {
            errors.add(it.name)
        }
        return errors
    }

    /**
     * Keeps the serials of blinds that are not in notConnectedDevices, compared with DeviceModel
     * equality; blinds A, B, C with B not connected give [A.serialNumber, C.serialNumber].
     */
    private fun buildOrderList(): List<String> {
        val orderList: ArrayList<String> = ArrayList()
        tmpBlindsModel?.forEach {
            if (!notConnectedDevices.contains(it)) {
                orderList.add(it.serialNumber)
            }
        }

        return orderList
    }

    /**
     * Skipping Wi-Fi goes straight to the final step without calling sendOrder.
     */
    override fun onSkipClik() {
        replaceFragment(WelcomeFragment.newInstance(WelcomeFragment.FINAL_STEP, isHomeExist), WELCOME_FRAGMENT_TAG)
    }

    /**
     * Stops the core service started in runCoreService and disconnects a location client if one
     * was built.
     */
    override fun onDestroy() {
        Crashlytics.log(Log.DEBUG, "SetupActivity", "SetupActivity onDestroy()")
        super.onDestroy()
        stopCoreService()
        if (::mGoogleApiClient.isInitialized) {
            mGoogleApiClient.disconnect()
        }
    }

    /**
     * Injection must come first; setView then registers this activity as the target of the
     * presenter's callbacks.
     */
    fun daggerInit() {
        setupComponent?.inject(this)
        setupPresenter.setView(this)
    }

    /**
     * Example: with back stack [Installation], a welcome step pops that entry, then replaces the
     * container without stacking, so Back skips the welcome screen. Other steps pass
     * addToBackStack true, so Back returns to the screen they replaced. The same slide animations
     * run for entering, leaving and popping.
     */
    fun replaceFragment(fragm: Fragment, tag: String, addToBackStack: Boolean = false) {
        // A new welcome step takes the place of the previous back stack entry
        if (tag == WELCOME_FRAGMENT_TAG) {
            supportFragmentManager.popBackStack()
        }

        val transaction = supportFragmentManager.beginTransaction().setCustomAnimations(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right,
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right)
                .replace(R.id.container, fragm, tag)

        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * Restores the container and hides the spinner so the user can try the add again; nothing is
     * retried automatically.
     */
    override fun onHomeSendError(error: Throwable) {
        findViewById<FrameLayout>(R.id.container).isEnabled = true
        findViewById<ProgressBar>(R.id.progress_bar_sending).visibility = View.INVISIBLE
        Toast.makeText(this,
                resources.getString(R.string.check_inet_connection_error), Toast.LENGTH_SHORT).show()
    }

    override fun onBackgroundSetError(error: Throwable) {
        findViewById<FrameLayout>(R.id.container).isEnabled = true
        findViewById<ProgressBar>(R.id.progress_bar_sending).visibility = View.INVISIBLE
        Toast.makeText(this,
                resources.getString(R.string.check_inet_connection_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Each entry is stamped with the current time in milliseconds, level 4 and the
     * Onboarding/SetupActivity source; the local message shadows the parameter and adds the user
     * id prefix.
     */
    fun sendLog(message: String, methodName: String) {
        var currentDate = GregorianCalendar.getInstance()
        var time = currentDate.getTimeInMillis()
        val message = "[userId: ${this.getUserId()}] " + message
        setupPresenter.sendLogs(LogEntry(time, 4, message,
                "Onboarding", "SetupActivity", methodName, ""))
    }
}
