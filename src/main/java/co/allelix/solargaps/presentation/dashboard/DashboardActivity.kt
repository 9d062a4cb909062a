/*
 * Hosts the main signed-in screen: one container in which fragments for the home dashboard,
 * energy, automation, settings, scenes and the profile replace one another, driven by a side
 * drawer and by callbacks from those fragments. User actions are forwarded to an injected
 * presenter, and its results come back through the view callbacks overridden here. The last loaded
 * DashboardDb and the index currentHouse are the state most methods read, and currentHouse is
 * stored with putLastHome so the selection survives a restart. Drafts of a home or scene being
 * created or edited live in tmpHomeModel and tmpSceneModel across several screens, and
 * isHomeEditing and isSceneEditing choose between create and update requests. onCreate must inject
 * and attach the view before any presenter call; onPause and onResume detach and reattach it.
 */
package co.allelix.solargaps.presentation.dashboard

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.db.entity.RoomDb
import co.allelix.solargaps.data.db.entity.SceneDb
import co.allelix.solargaps.data.entity.dashboard.TmpScene
import co.allelix.solargaps.data.entity.home.HomeModel
import co.allelix.solargaps.data.entity.rest.HomeWithRooms
import co.allelix.solargaps.data.entity.rest.Location
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.entity.rest_post.HomeUpdateParam
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.data.entity.rest_post.SceneParam
import co.allelix.solargaps.extensions.HOUSE_FRAGMENT_TAG
import co.allelix.solargaps.extensions.ENERGY_STATISTICS_FRAGMENT_TAG
import co.allelix.solargaps.extensions.AUTOMATION_FRAGMENT_TAG
import co.allelix.solargaps.extensions.MAIN_SETTINGS_FRAGMENT_TAG
import co.allelix.solargaps.extensions.SHARE_ENERGY_FRAGMENT
import co.allelix.solargaps.extensions.HOUSE_ID
import co.allelix.solargaps.extensions.CREATE_SCENE_FRAGMENT_TAG
import co.allelix.solargaps.extensions.GALLERY_FRAGMENT_TAG
import co.allelix.solargaps.extensions.CREATE_HOME_FRAGMENT_TAG
import co.allelix.solargaps.extensions.DEVICES_FRAGMENT_TAG
import co.allelix.solargaps.extensions.UPDATES_FRAGMENT_TAG
import co.allelix.solargaps.extensions.EDIT_PROFILE_FRAGMENT_TAG
import co.allelix.solargaps.extensions.EXISTING_BLINDS_KEY
import co.allelix.solargaps.extensions.SETUP_STEP_KEY
import co.allelix.solargaps.extensions.ROOM_ID_KEY
import co.allelix.solargaps.extensions.ROOM_NAME_KEY
import co.allelix.solargaps.extensions.HRBS_SETTINGS_FRAGMENT_TAG
import co.allelix.solargaps.extensions.CHOOSE_BLINDS_FRAGMENT
import co.allelix.solargaps.extensions.TILT_FRAGMENT_TAG
import co.allelix.solargaps.extensions.ROLL_FRAGMENT_TAG
import co.allelix.solargaps.extensions.TERMS_FRAGMENT_TAG
import co.allelix.solargaps.extensions.HOME_IMAGE_CACHE_KEY
import co.allelix.solargaps.extensions.PROFILE_IMAGE_CACHE_KEY
import co.allelix.solargaps.extensions.getLastHome
import co.allelix.solargaps.extensions.putLastHome
import co.allelix.solargaps.extensions.getName
import co.allelix.solargaps.extensions.putName
import co.allelix.solargaps.extensions.getEmail
import co.allelix.solargaps.extensions.putEmail
import co.allelix.solargaps.extensions.getTmpEmail
import co.allelix.solargaps.extensions.putTmpEmail
import co.allelix.solargaps.extensions.putAccessToken
import co.allelix.solargaps.extensions.getAccessToken
import co.allelix.solargaps.extensions.putUserId
import co.allelix.solargaps.extensions.configureTransparentStatusBar
import co.allelix.solargaps.presentation.automation.AutomationFragment
import co.allelix.solargaps.presentation.dashboard.di.DashboardComponent
import co.allelix.solargaps.presentation.energy.EnergyStatisticsFragments
import co.allelix.solargaps.presentation.energy.share.ShareEnergyFragment
import co.allelix.solargaps.presentation.onboarding.entry.EntryActivity
import co.allelix.solargaps.presentation.onboarding.setup.SetupActivity
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.GalleryFragment
import co.allelix.solargaps.presentation.onboarding.setup.welcome.WelcomeFragment
import co.allelix.solargaps.presentation.operation.OperationActivity
import co.allelix.solargaps.presentation.settings.ChooseBlindsFragment
import co.allelix.solargaps.presentation.settings.CreateNewHome
import co.allelix.solargaps.presentation.settings.CreateNewSceneFragment
import co.allelix.solargaps.presentation.settings.EditProfileFragment
import co.allelix.solargaps.presentation.settings.RollFragment
import co.allelix.solargaps.presentation.settings.SettingsFragment
import co.allelix.solargaps.presentation.settings.TiltFragment
import co.allelix.solargaps.presentation.settings.main.SettingsMainFragment
import co.allelix.solargaps.presentation.settings.main.TermsOfUseFragment
import co.allelix.solargaps.presentation.settings.main.devices.DevicesFragment
import co.allelix.solargaps.presentation.settings.main.updates.UpdatesFragment
import com.crashlytics.android.Crashlytics
import com.facebook.login.LoginManager
import com.zendesk.logger.Logger
import java.io.File
import javax.inject.Inject
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Every hosted fragment reports through one of these listener interfaces, so fragments never
 * navigate themselves: each callback decides which fragment goes into the container next. The
 * suppression covers the casts of scene relation lists to ArrayList types in setUpTmpSceneToEdit.
 */
@Suppress("UNCHECKED_CAST")
class DashboardActivity : AppCompatActivity(),
    DashboardFragment.DashboardFragmentListener,
    DashboardActivityPresenter.DashboardActivityView,
    CreateNewHome.CreateNewHomeFragmentListener,
    GalleryFragment.GalleryFragmentListener,
    SettingsFragment.SettingsFragmentListener,
    SettingsMainFragment.SettingsMainFragmentListener,
    DevicesFragment.DeviceFragmentListener,
    UpdatesFragment.UpdateFragmentListener,
    EnergyStatisticsFragments.EnergyFragmentListener,
    CreateNewSceneFragment.CreateSceneFragmentListener,
    ChooseBlindsFragment.ChooseBlindsFragmentListener,
    TiltFragment.TiltFragmentListener,
    RollFragment.RollFragmentListener,
    EditProfileFragment.EditProfileFragmentListener,
    ShareEnergyFragment.ShareEnergyFragmentListener,
    TermsOfUseFragment.TermsOfUseFragmentListener,
    AutomationFragment.AutomationFragmentListener {

    /**
     * Null until the first onGetDashboard. Some methods use it with `!!` (reset, scene done, scene
     * back, scene and home editing) and so need a loaded dashboard, while others skip their work
     * when it is null. findAvailableFirmVersion reads the previous value before onGetDashboard
     * replaces it.
     */
    var dashboard: DashboardDb? = null

    /**
     * Set by daggerInit through the component's inject, and given this activity as its view there
     * and again in onResume.
     */
    @Inject
    lateinit var dashboardActivityPresenter: DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView>

    /**
     * True only after onEditSettingClicked picks a home; onHomeCreateDoneClick then sends
     * updateHome instead of sendHome. onHomeAddClick sets it back to false.
     */
    var isHomeEditing = false
    /**
     * Chooses updateScene over createScene in onDoneClick and is passed to each new
     * CreateNewSceneFragment; set by processSceneEditClick and cleared by onSceneAddClick.
     */
    var isSceneEditing = false

    /**
     * Draft home shared by CreateNewHome, GalleryFragment and the callbacks here. It starts blank
     * with one unnamed room, and onHomeAddClick resets it to the same blank form.
     */
    var tmpHomeModel: HomeModel =
        HomeModel("", "", listOf(RoomParam("")), Location(0f, 0f), "", ByteArray(0), "")
    /**
     * Draft scene shared by the create-scene, choose-blinds, tilt and roll screens, each handing
     * it back through a callback. onGetDashboard fills its blind and room maps and time zone for
     * the current home; onSceneCreated and onCreateSceneBackClick replace it with an empty draft.
     */
    var tmpSceneModel = TmpScene("",
        HashMap(), HashMap(), ArrayList(), ArrayList(), null, null, false, false, null, null, null, false,
        null, "", false)

    /**
     * Built by DashboardActivityDashboardComponentProvider the first time daggerInit reads it;
     * when it is null, inject is skipped.
     */
    val dashboardComponent: DashboardComponent? by lazy(DashboardActivityDashboardComponentProvider)

    /**
     * A position in dashboard.listHomes, not a home id. onCreate overwrites the default with the
     * stored value, and every change goes through putLastHome.
     */
    var currentHouse = DashboardFragment.FIRST_HOME

    /**
     * Serials of blinds found to need a firmware update by the last dashboard comparison; passed
     * to the main settings and updates screens when they are opened.
     */
    var needUpdateBlindsSerialsList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: setUpDeepLink and requestDashboard below call the presenter, which needs
        // its view attached.
        daggerInit()
        // Reads the stored name and email, so the support identity reflects the user as of this
        // launch.
        initZandesk()
        configureTransparentStatusBar(this)
        setContentView(R.layout.dashboard_activity)
        // Runs while currentHouse still holds FIRST_HOME, since the stored home is read on the
        // next line; the fragment placed just below replaces whatever the deep link put in the
        // container.
        setUpDeepLink()
        currentHouse = this.getLastHome()

        // Position of the room to select on the dashboard, read from the same extra onBlindsClick
        // puts on the OperationActivity intent; 0 when the intent has no extras or no such value.
        val selectedRoomPosition = intent?.extras?.getInt(OperationActivity.SELECTED_ROOM_NAME_EXTRA, 0) ?: 0
        // Not added to the back stack, so this dashboard is the bottom screen of the container.
        replaceFragment(
            DashboardFragment.newInstance(currentHouse, selectedRoomPosition),
            HOUSE_FRAGMENT_TAG
        )

        // The dashboard arrives later in onGetDashboard; until then dashboard stays null.
        dashboardActivityPresenter.requestDashboard()

        initDrawerListener()
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "on create activity")
    }

    /**
     * setIntent is needed because setUpDeepLink reads the activity's intent property, which would
     * otherwise still hold the intent that first started the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        setUpDeepLink()
    }

    /**
     * Sets up the Zendesk support SDK with the app's URL and ids from resources, then an anonymous
     * identity carrying the stored name and email. Support is initialised last because it takes
     * the already configured Zendesk instance.
     */
    private fun initZandesk() {
        //zendesk
        Logger.setLoggable(true)
        Zendesk.INSTANCE.init(
            this, resources.getString(R.string.zendesk_url),
            resources.getString(R.string.zendesk_app_id),
            resources.getString(R.string.zendesk_client_id)
        )
        val identity = AnonymousIdentity.Builder()
            .withNameIdentifier(this.getName())
            .withEmailIdentifier(this.getEmail())
            .build()
        Zendesk.INSTANCE.setIdentity(identity)
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    /**
     * Handles links opened into the activity. Only the last path segment of the URI matters:
     * "dashboard" reopens the dashboard for currentHouse, and any other value is posted to the
     * presenter as an email token. The action is only logged, and an intent without data does
     * nothing.
     */
    private fun setUpDeepLink() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "resetEmail deepLink")
        if (intent != null) {
            val action = intent.action
            val data = intent.data
            if (action != null) {
                Log.i("onxDeepLink", action.toString())
            }
            if (data != null) {
                val token = data.lastPathSegment
                Log.i("onxDeepLink", "deep link received")
                Crashlytics.log(Log.DEBUG, "DashboardActivity", "resetEmail deepLink handled")
                if (token == "dashboard") {
                    replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG)
                } else {
                    dashboardActivityPresenter.postEmailToken(token)
                }
            }
        }
    }

    /**
     * Called with each freshly loaded dashboard. The firmware check comes before the field is
     * replaced, because findAvailableFirmVersion compares the new data against the previous one;
     * on the first load there is none, so the settings attention icon starts hidden. Then the
     * scene draft gets every blind of the current home mapped to its room id, every room id mapped
     * to its name, and the home's time zone. currentHouse must be a valid index into listHomes.
     */
    override fun onGetDashboard(dashboard: DashboardDb) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "dashboard got")
        if (findAvailableFirmVersion(dashboard)) {
            findViewById<ImageView>(R.id.settings_attention_img).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.settings_attention_img).visibility = View.INVISIBLE
        }

        this.dashboard = dashboard
        val allBlinds = ArrayList<Pair<String, String>>()
        for (room in dashboard.listHomes[currentHouse].room) {
            room.blind.forEach {
                // Every blind in the current home must carry a room id here, or `!!` throws.
                allBlinds.add(Pair(it.serialNumber, it.roomId!!))
            }
        }
        tmpSceneModel.listAllBlinds.clear()
        // Entries are put in list order, so a serial that appears twice keeps the room id of its
        // last occurrence.
        tmpSceneModel.listAllBlinds.putAll(allBlinds)
        // The list is reused for the room pairs; clearing it keeps blind pairs out of the room
        // map.
        allBlinds.clear()

        for (room in dashboard.listHomes[currentHouse].room) {
            allBlinds.add(Pair(room.id, room.name))
        }
        tmpSceneModel.listAllRooms.clear()
        tmpSceneModel.listAllRooms.putAll(allBlinds)

        tmpSceneModel.timeZone = dashboard.listHomes[currentHouse].timeZone
    }

    /**
     * Returns true when any blind in the previous dashboard, matched by serial number to a blind
     * in the new one, has a firmwareVersion ordering before the new availableFirmwareVersion.
     * Blinds of every home are compared, not only the current one. For example, a blind at version
     * "1.2" whose new record offers "1.3" compares below zero and its serial is recorded. With no
     * previous dashboard nothing is compared and the result is false.
     */
    private fun findAvailableFirmVersion(newDashboardDb: DashboardDb): Boolean {
        val needUpdateBlindsSerials = ArrayList<String>()
        var isUpdateAvailable = false

        val oldBlindList = ArrayList<BlindDb>()

        dashboard?.let { dashboise ->
            dashboise.listHomes.forEach {
                it.room.forEach {
                    oldBlindList.addAll(it.blind)
                }
            }

            val newBlindList = ArrayList<BlindDb>()

            newDashboardDb.listHomes.forEach {
                it.room.forEach {
                    newBlindList.addAll(it.blind)
                }
            }

            oldBlindList.forEach { oltBlind ->
                newBlindList.forEach { newBlind ->
                    if (oltBlind.serialNumber == newBlind.serialNumber) {
                        // Matched old blinds must have a firmwareVersion, or `!!` throws.
                        if (oltBlind.firmwareVersion!!.compareTo(newBlind.availableFirmwareVersion) < 0) {
                            needUpdateBlindsSerials.add(oltBlind.serialNumber)
                            isUpdateAvailable = true
                        }
                    }
                }
            }
        }
        // needUpdateBlindsSerialsList is replaced as a whole, so when no update is found it
        // becomes an empty list rather than keeping serials from an earlier check.
        if (isUpdateAvailable) {
            needUpdateBlindsSerialsList = needUpdateBlindsSerials
        } else {
            needUpdateBlindsSerialsList = ArrayList()
        }
        return isUpdateAvailable
    }

    /**
     * Besides opening the drawer, sets a listener on the drawer item so a tap on it closes the
     * drawer again; the listener is set again on every open.
     */
    fun openDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
        findViewById<ConstraintLayout>(R.id.drawer_item).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)
        }
    }

    private fun closeDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)
    }

    /**
     * Wires the drawer entries. Each entry closes the drawer and then replaces the container with
     * its screen, on the back stack, unless a fragment with that tag is already visible. The two
     * branches of each entry do the same thing, so the combined rule is: open the screen unless it
     * is the one showing. Tapping Energy while energy statistics are shown only closes the drawer.
     */
    private fun initDrawerListener() {
        findViewById<TextView>(R.id.drawer_home_tv).setOnClickListener {
            closeDrawer()
            if (supportFragmentManager.findFragmentByTag(HOUSE_FRAGMENT_TAG) != null
                && supportFragmentManager.findFragmentByTag(HOUSE_FRAGMENT_TAG)?.isVisible != true
            ) {
                replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG, true)
            } else if (supportFragmentManager.findFragmentByTag(HOUSE_FRAGMENT_TAG) == null) {
                replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG, true)
            }
        }

        findViewById<TextView>(R.id.drawer_energy_tv).setOnClickListener {
            closeDrawer()
            if (supportFragmentManager.findFragmentByTag(ENERGY_STATISTICS_FRAGMENT_TAG) != null
                && supportFragmentManager.findFragmentByTag(ENERGY_STATISTICS_FRAGMENT_TAG)?.isVisible != true
            ) {
                replaceFragment(
                    EnergyStatisticsFragments.newInstance(currentHouse),
                    ENERGY_STATISTICS_FRAGMENT_TAG, true
                )
            } else if (supportFragmentManager.findFragmentByTag(ENERGY_STATISTICS_FRAGMENT_TAG) == null) {
                replaceFragment(
                    EnergyStatisticsFragments.newInstance(currentHouse),
                    ENERGY_STATISTICS_FRAGMENT_TAG, true
                )
            }
        }

        findViewById<TextView>(R.id.drawer_automation_tv).setOnClickListener {
            closeDrawer()
            // Needs a loaded dashboard, because the automation screen takes the current home's
            // time zone. Before it has loaded, the tap only closes the drawer.
            val timeZone = dashboard?.listHomes?.get(currentHouse)?.timeZone ?: return@setOnClickListener
            if (supportFragmentManager.findFragmentByTag(AUTOMATION_FRAGMENT_TAG) != null
                && supportFragmentManager.findFragmentByTag(AUTOMATION_FRAGMENT_TAG)?.isVisible != true
            ) {
                replaceFragment(
                    AutomationFragment.newInstance(currentHouse, timeZone), AUTOMATION_FRAGMENT_TAG,
                    true
                )
            } else if (supportFragmentManager.findFragmentByTag(AUTOMATION_FRAGMENT_TAG) == null) {
                replaceFragment(
                    AutomationFragment.newInstance(currentHouse, timeZone), AUTOMATION_FRAGMENT_TAG,
                    true
                )
            }
        }

        // Unlike the other entries, settings first pops the top back-stack entry, so Back from
        // settings skips the screen that was on top. The update list passed is the one from the
        // most recent dashboard comparison.
        findViewById<Group>(R.id.drawer_settings_group).setOnClickListener {
            closeDrawer()
            if (supportFragmentManager.findFragmentByTag(MAIN_SETTINGS_FRAGMENT_TAG) != null
                && supportFragmentManager.findFragmentByTag(MAIN_SETTINGS_FRAGMENT_TAG)?.isVisible != true
            ) {
                supportFragmentManager.popBackStack()
                replaceFragment(
                    SettingsMainFragment.newInstance(needUpdateBlindsSerialsList), MAIN_SETTINGS_FRAGMENT_TAG,
                    true
                )
            } else if (supportFragmentManager.findFragmentByTag(MAIN_SETTINGS_FRAGMENT_TAG) == null) {
                supportFragmentManager.popBackStack()
                replaceFragment(
                    SettingsMainFragment.newInstance(needUpdateBlindsSerialsList), MAIN_SETTINGS_FRAGMENT_TAG,
                    true
                )
            }
        }
    }

    /**
     * Opens setup for the current home index. finishAffinity closes this activity and those below
     * it in the task, so setup does not return here through Back.
     */
    override fun onBlindAddClick() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "blind add click")
        val intent = Intent(this, SetupActivity::class.java)
        intent.putExtra(HOUSE_ID, currentHouse)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Opens the share screen for the tapped energy value, on the back stack.
     */
    override fun onEnergyBarClick(energy: Double) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "energy bar click")
        replaceFragment(ShareEnergyFragment.newInstance(energy), SHARE_ENERGY_FRAGMENT, true)
    }

    /**
     * Stores the new index first, so both the field and storage agree before any fragment is
     * built. The dashboard is rebuilt only when the caller asks for it, while energy statistics
     * are always replaced without a back-stack entry; for any other tag only the index changes.
     */
    override fun onChangeHome(fragmentTag: String, position: Int, createNewFragment: Boolean) {
        Log.i("ChangeHome", "oldHome: ${this.getLastHome()}, currentHouse: $currentHouse, new home: $position")
        currentHouse = position
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "change home")
        this.putLastHome(currentHouse)

        when (fragmentTag) {
            HOUSE_FRAGMENT_TAG -> {
                if (createNewFragment)
                    replaceFragment(DashboardFragment.newInstance(position), HOUSE_FRAGMENT_TAG)
            }

            ENERGY_STATISTICS_FRAGMENT_TAG -> {
                replaceFragment(
                    EnergyStatisticsFragments.newInstance(currentHouse), ENERGY_STATISTICS_FRAGMENT_TAG,
                    false
                )
            }
        }
    }

    override fun onCreateNewSceneClicked() {
        onSceneAddClick()
    }

    /**
     * Opens the scene form for a new scene with the current draft, which still holds the blind and
     * room maps filled by onGetDashboard.
     */
    override fun onSceneAddClick() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "on scene add click")
        isSceneEditing = false
        replaceFragment(
            CreateNewSceneFragment.newInstance(tmpSceneModel, isSceneEditing),
            CREATE_SCENE_FRAGMENT_TAG,
            true
        )
    }

    /**
     * Starts the blind control screen with the selected blinds' serials and addresses, name and
     * current tilt and roll, which may be null. The room position travels in the same extra that
     * onCreate reads when it builds the dashboard.
     */
    override fun onBlindsClick(
        serials: List<String>, ip: List<String>, name: String, tilt: String?, roll: String?,
        selectedRoomPosition: Int
    ) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "$name click")
        Log.i("onxDashboard", "tilt and roll: $tilt ; $roll")
        val intent = Intent(this, OperationActivity::class.java)
        intent.putExtra(OperationActivity.SERIAL_ARRAY_EXTRA, serials.toTypedArray())
        intent.putExtra(OperationActivity.IP_ARRAY_EXTRA, ip.toTypedArray())
        intent.putExtra(OperationActivity.NAME_EXTRA, name)
        intent.putExtra(OperationActivity.TILT_EXTRA, tilt)
        intent.putExtra(OperationActivity.ROLL_EXTRA, roll)
        intent.putExtra(OperationActivity.SELECTED_ROOM_NAME_EXTRA, selectedRoomPosition)
        startActivity(intent)
    }

    /**
     * Shows the error, then retries the reset for the blinds that did not fail.
     */
    override fun onBlindsResetError(
        errorMessage: String, listOfAllTriedToResetBlinds: List<String>,
        listOfErrorBlinds: List<String>
    ) {
        Toast.makeText(this, "Error: $errorMessage", Toast.LENGTH_LONG).show()
        tryToResetOnlyConnectedBlinds(listOfAllTriedToResetBlinds, listOfErrorBlinds)
    }

    /**
     * Retries only when some blinds failed but not all. Each failed serial is taken out of the
     * full list and the rest are deleted again; for example, tried [A, B, C] with errors [B] sends
     * [A, C]. When every blind failed, or no failures are listed, nothing is sent.
     */
    private fun tryToResetOnlyConnectedBlinds(
        listOfAllTriedToResetBlinds: List<String>,
        listOfErrorBlinds: List<String>
    ) {
        val blindsToReset = ArrayList<String>()

        if (listOfErrorBlinds.isNotEmpty() && listOfAllTriedToResetBlinds.size != listOfErrorBlinds.size) {
            blindsToReset.addAll(listOfAllTriedToResetBlinds)
            listOfAllTriedToResetBlinds.forEach { resetBlindsSerial ->
                listOfErrorBlinds.forEach { listErrorBlinds ->
                    if (resetBlindsSerial == listErrorBlinds) {
                        // remove drops the first equal entry, so a serial listed twice in the
                        // tried list keeps one copy.
                        blindsToReset.remove(resetBlindsSerial)
                    }
                }
            }
            Log.i("onxReset", "connected blinds, serials: $blindsToReset")
            if (blindsToReset.isNotEmpty()) {
                dashboardActivityPresenter.deleteBlind(blindsToReset)
            }
        }
    }

    /**
     * After a delete succeeds: with no dashboard fragment present one is created; when the tagged
     * scene form is present the dashboard replaces it; otherwise the top back-stack entry is
     * popped, returning to the screen the delete started from.
     */
    override fun onSuccessDelete() {
        if (supportFragmentManager.findFragmentByTag(HOUSE_FRAGMENT_TAG) == null) {
            replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG)
        } else if (supportFragmentManager.findFragmentByTag(CREATE_SCENE_FRAGMENT_TAG) is CreateNewSceneFragment) {
            replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG)
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Shows the deleting error, and rebuilds the dashboard only when no dashboard fragment exists.
     */
    override fun onFailedDelete(settingName: String) {
        Toast.makeText(this, resources.getString(R.string.hrbs_deleting_error), Toast.LENGTH_LONG).show()
        if (supportFragmentManager.findFragmentByTag(HOUSE_FRAGMENT_TAG) == null) {
            replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG)
        }
    }

    /**
     * Rebuilds the dashboard only when none exists; otherwise the current screen stays.
     */
    override fun onSuccessRoomUpdate() {
        if (supportFragmentManager.findFragmentByTag(HOUSE_FRAGMENT_TAG) == null) {
            replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG)
        }
    }

    /**
     * Every navigation here goes through this method: the container's contents are replaced by the
     * given fragment under the tag, which the drawer and callbacks later look up with
     * findFragmentByTag. The welcome tag pops one entry first. Back-stack entries are unnamed, so
     * popBackStack always removes only the top one.
     */
    private fun replaceFragment(fragm: Fragment, tag: String, addToBackStack: Boolean = false) {
        Log.i("changeHouse", "currentHouse: $currentHouse")
        if (tag == SetupActivity.WELCOME_FRAGMENT_TAG) {
            supportFragmentManager.popBackStack()
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragm, tag)

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }

        // commit is asynchronous, so a findFragmentByTag made right after this call does not yet
        // see the new fragment.
        fragmentTransaction.commit()
    }

    /**
     * Works out which rooms of an edited home are new. It finds the home's index by id in the
     * loaded dashboard (0 when none matches) and, when the edited list differs from the stored
     * rooms, returns the edited rooms past the stored count. For example, 3 stored rooms and 5
     * edited give rooms 3 and 4; with fewer edited rooms than stored the result is empty. A
     * non-empty room list needs a loaded dashboard.
     */
    private fun getNewRoomsForCreating(editingHome: HomeModel): ArrayList<RoomParam> {
        var homeId = 0
        dashboard?.let { dashboardExist ->
            dashboardExist.listHomes.forEachIndexed { index, home ->
                if (home.id == editingHome.id) {
                    homeId = index
                }
            }
        }

        if (editingHome.rooms.isNotEmpty()) {
            if (dashboard!!.listHomes[homeId].room != editingHome.rooms) {
                val numberOfAddedRooms = editingHome.rooms.size - dashboard!!.listHomes[homeId].room.size
                // Edited size minus the added count equals the stored room count, the first index
                // of the new rooms.
                val roomList =
                    editingHome.rooms.size - numberOfAddedRooms

                val tmpRoomList = ArrayList<RoomParam>()
                Log.i("CreateRoom", "roomList size $roomList")
                for (i in roomList until editingHome.rooms.size) {
                    tmpRoomList.add(editingHome.rooms[i])
                }
                return tmpRoomList
            }
        }
        return ArrayList()
    }

    /**
     * Keeps the submitted draft for later callbacks. When editing, the home's fields and only its
     * new rooms go into updateHome, and a background is sent only if one was chosen. When
     * creating, only the home is sent now; its background follows in onHomeSend once the created
     * home has an id.
     */
    override fun onHomeCreateDoneClick(home: HomeModel) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "on Home create done click")
        tmpHomeModel = home
        if (isHomeEditing) {
            dashboardActivityPresenter.updateHome(
                home.id,
                HomeUpdateParam(home.name, home.location, home.timeZone),
                getNewRoomsForCreating(home)
            )
            if (home.backRes != "") {
                dashboardActivityPresenter.sendBackground(home.id, home.backRes)
            }
        } else {
            dashboardActivityPresenter.sendHome(HomeParam(home.name, home.rooms, home.location, home.timeZone))
        }
    }

    /**
     * Saves the form's state before leaving it, because onPhotoChoosed rebuilds the form from
     * tmpHomeModel.
     */
    override fun onChooseBackgroundClick(home: HomeModel) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "choose background click")
        tmpHomeModel = home
        // GalleryFragment is pushed onto the back stack over the home form.
        replaceFragment(GalleryFragment(), GALLERY_FRAGMENT_TAG, true)
    }

    /**
     * Keeps the form's state, then returns to the previous screen.
     */
    override fun onHomeBackClick(home: HomeModel) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "onHomeBackClick")
        tmpHomeModel = home
        supportFragmentManager.popBackStack()
    }

    /**
     * Writes the chosen image into the draft and shows a new home form built from it, without a
     * new back-stack entry.
     */
    override fun onPhotoChoosed(photoResource: String) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "PhotoChosen")
        tmpHomeModel.backRes = photoResource
        replaceFragment(CreateNewHome.newInstance(tmpHomeModel), CREATE_HOME_FRAGMENT_TAG, false)
    }

    override fun onBackClicked() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "back clicked")
        supportFragmentManager.popBackStack()
    }

    /**
     * Uploads the background picked during creation to the id of the new home, using
     * tmpHomeModel.backRes whatever it holds.
     */
    override fun onHomeSend(homeWithRooms: HomeWithRooms) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "home created ${homeWithRooms.id}")
        dashboardActivityPresenter.sendBackground(homeWithRooms.id, tmpHomeModel.backRes)
    }

    override fun onHomeSendError(error: Throwable) {
        Crashlytics.logException(error)
        Log.i("HomeCreating", "Dashboard, home has NOT been created, error: $error")
    }

    /**
     * Opens the dashboard at index 0 whatever currentHouse holds.
     */
    override fun onBackgroundSent() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "background sent")
        replaceFragment(DashboardFragment.newInstance(0), HOUSE_FRAGMENT_TAG, false)
    }

    override fun onBackgroundSetError(error: Throwable) {
        Crashlytics.logException(error)
        Log.e("HomeCreating", "Dashboard, home has NOT been created, error: $error")
    }

    /**
     * Resets the draft so a new home form never shows data from an earlier edit.
     */
    override fun onHomeAddClick() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "home add click")
        isHomeEditing = false
        tmpHomeModel = HomeModel("", "", listOf(RoomParam("")), Location(0f, 0f), "", ByteArray(0), "")
        replaceFragment(CreateNewHome.newInstance(tmpHomeModel), CREATE_HOME_FRAGMENT_TAG, true)
    }

    override fun onDevicesClick() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "on devices click")
        replaceFragment(DevicesFragment(), DEVICES_FRAGMENT_TAG, true)
    }

    override fun onUpdatesClick() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "on updates click")
        replaceFragment(
            UpdatesFragment.newInstance(needUpdateBlindsSerialsList),
            UPDATES_FRAGMENT_TAG, true
        )
    }

    /**
     * Resets every blind in every home, not only the current one, through the presenter's
     * deleteBlind; needs a loaded dashboard.
     */
    override fun onResetButtonClick() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "on reset button click")
        val allBlindsIds = createAllBlindsIds(dashboard!!)
        dashboardActivityPresenter.deleteBlind(allBlindsIds)
    }

    /**
     * Collects serial numbers home by home, room by room, in list order, and returns them as a
     * read-only copy.
     */
    private fun createAllBlindsIds(dashboard: DashboardDb): List<String> {
        val allIds = ArrayList<String>()
        for (i in dashboard.listHomes.indices) {
            for (j in dashboard.listHomes[i].room.indices) {
                for (k in dashboard.listHomes[i].room[j].blind.indices) {
                    allIds.add(dashboard.listHomes[i].room[j].blind[k].serialNumber)
                }
            }
        }
        return allIds.toList()
    }

    /**
     * Opens profile editing with the stored name and email and an empty image array.
     */
    override fun onEditProfileClick() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "on edit profile click")
        val userName = applicationContext.getName()
        val email = applicationContext.getEmail()
        replaceFragment(
            EditProfileFragment.newInstance(userName, email, ByteArray(0)),
            EDIT_PROFILE_FRAGMENT_TAG,
            true
        )
    }

    override fun onBlindsReseted() {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "blinds reseted")
        Toast.makeText(this, "All Blinds Reseted", Toast.LENGTH_LONG).show()
    }

    override fun onBackClick() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Opens setup at the connect step for one room, passing the serials already in that room along
     * with the home index, room id and name. finishAffinity closes this activity and those below
     * it in the task.
     */
    override fun onEditBlindsClicked(roomId: String) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "edit blinds clicked")
        val intent = Intent(this, SetupActivity::class.java)
        Log.i("onxAddBlind", "houseId: $currentHouse")
        intent.putExtra(EXISTING_BLINDS_KEY, findExistingBlindsSerials(roomId))
        intent.putExtra(HOUSE_ID, currentHouse)
        intent.putExtra(SETUP_STEP_KEY, WelcomeFragment.CONNECT_STEP)
        intent.putExtra(ROOM_ID_KEY, roomId)
        intent.putExtra(ROOM_NAME_KEY, getRoomNameById(roomId))
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Returns the name of the room with this id in the current home, or "" when there is no match
     * or no dashboard yet; a later room with the same id overrides an earlier one.
     */
    fun getRoomNameById(roomId: String): String {
        var roomName = ""
        dashboard?.let { dashboardExist ->
            for (room in dashboardExist.listHomes[currentHouse].room) {
                if (room.id == roomId) {
                    roomName = room.name
                }
            }
        }
        return roomName
    }

    /**
     * Returns the serials of the first room in the current home whose id matches, in list order.
     * The list is empty when no dashboard is loaded, the home list is empty or no room matches.
     */
    private fun findExistingBlindsSerials(roomId: String): ArrayList<String> {
        val existingBlindsSerials = ArrayList<String>()
        dashboard?.let { dashboardExist ->
            if (dashboardExist.listHomes.isNotEmpty()) {
                for (index in dashboardExist.listHomes[currentHouse].room.indices) {
                    if (dashboardExist.listHomes[currentHouse].room[index].id == roomId) {
                        for (blindIndex in dashboardExist.listHomes[currentHouse].room[index].blind.indices) {
                            val serialNumber =
                                dashboardExist.listHomes[currentHouse].room[index].blind[blindIndex].serialNumber
                            existingBlindsSerials.add(serialNumber)
                        }
                        return existingBlindsSerials
                    }
                }
            }
        }
        return existingBlindsSerials
    }

    /**
     * Opens the list screen for one kind of object, named by a string resource id, with the names
     * and ids of its items and the room they belong to.
     */
    override fun onSettingsChosen(
        settingObjectName: Int,
        listOfNames: ArrayList<String>,
        listOfIds: ArrayList<String>,
        roomIdAndName: Pair<String, String>
    ) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "settings chosen $settingObjectName")
        replaceFragment(
            SettingsFragment.newInstance(settingObjectName, listOfNames, listOfIds, roomIdAndName),
            HRBS_SETTINGS_FRAGMENT_TAG, true
        )
    }

    override fun onSettingObjDelete(deleteObjIdsList: Pair<List<String>, Int>) {
        // The second value is the string resource id that names the kind of object; each kind goes
        // to its own presenter delete call, and any other id is ignored.
        when (deleteObjIdsList.second) {
            R.string.rooms -> {
                dashboardActivityPresenter.deleteRoom(deleteObjIdsList.first)
            }
            R.string.homes -> {
                // When the selected home is among those deleted, selection falls back to the first
                // home.
                if (currentHouseExistInListToDelete(deleteObjIdsList)) {
                    currentHouse = DashboardFragment.FIRST_HOME
                    this.putLastHome(currentHouse)
                } else {
                    // Each home deleted before the selected one moves it one place up the list.
                    currentHouse -= dashboard?.listHomes?.take(currentHouse)?.count { it.id in deleteObjIdsList.first } ?: 0
                    this.putLastHome(currentHouse)
                }
                // The dashboard under the settings shows the same index when it comes back.
                (supportFragmentManager.findFragmentByTag(HOUSE_FRAGMENT_TAG) as? DashboardFragment)?.homeId = currentHouse
                // The index is settled before the request goes out, so later screens built for
                // currentHouse use the position the home will have after deletion.
                dashboardActivityPresenter.deleteHome(deleteObjIdsList.first)
            }
            R.string.scenes -> {
                dashboardActivityPresenter.deleteScene(deleteObjIdsList.first)
            }
            R.string.blinds -> {
                dashboardActivityPresenter.deleteBlind(deleteObjIdsList.first)
            }
        }
    }

    /**
     * True only when one of the ids matches the home at index `currentHouse`. Deleting other homes
     * keeps the same home selected.
     */
    private fun currentHouseExistInListToDelete(deleteObjIdsList: Pair<List<String>, Int>): Boolean {

        // Checks each id against every home; with no dashboard nothing can match and the result is
        // false.
        for (dltItemId in deleteObjIdsList.first.indices) {
            dashboard?.let { dashboardExist ->
                dashboardExist.listHomes.forEachIndexed { homelistId, home ->
                    if (deleteObjIdsList.first[dltItemId] == home.id && homelistId == currentHouse) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Sends the room's new blind order, keeping its id and name.
     */
    override fun onBlindsOrderChanges(roomId: String, roomName: String, blindsWithNewOrder: ArrayList<String>) {
        dashboardActivityPresenter.updateRoom(roomId, roomName, blindsWithNewOrder)
    }

    /**
     * Only homes and scenes can be edited; other setting types are ignored. Home editing first
     * loads the home's background, so the form opens later in onBackgroundGet.
     */
    override fun onEditSettingClicked(settingId: String, settingName: String, settingType: Int) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "edit clicked $settingName")
        when (settingType) {
            R.string.homes -> {
                isHomeEditing = true
                fillHomeModelForEditing(settingId)
            }
            R.string.scenes -> {
                processSceneEditClick(settingId)
            }
        }
    }

    /**
     * Marks the form as editing and opens it with a draft built from the stored scene.
     */
    private fun processSceneEditClick(settingId: String) {
        isSceneEditing = true
        replaceFragment(
            CreateNewSceneFragment.newInstance(setUpTmpSceneToEdit(settingId), isSceneEditing),
            CREATE_SCENE_FRAGMENT_TAG, true
        )
    }

    /**
     * Wraps the single id in a list for the presenter's list-based deleteScene.
     */
    override fun onDeleteSceneClick(sceneId: String) {
        dashboardActivityPresenter.deleteScene(ArrayList(listOf(sceneId)))
    }

    /**
     * Builds an editing draft from the stored scene with this id, searching every home. The blind
     * and room maps come from the scene's own home, not currentHouse. A scene covering all of a
     * home's blinds gets the one-element marker list "-1" instead of serials. With no matching
     * scene the current draft is returned unchanged.
     */
    private fun setUpTmpSceneToEdit(settingId: String): TmpScene {
        Log.i("onxSceneEdit", "set up scene $settingId")
        dashboard!!.listHomes.indices.forEach { homeId ->
            dashboard!!.listHomes[homeId].scene.indices.forEach { sceneId ->
                if (dashboard!!.listHomes[homeId].scene[sceneId].id == settingId) {
                    val scene = dashboard!!.listHomes[homeId].scene[sceneId]
                    val allBlinds = HashMap<String, String>()
                    val allRooms = HashMap<String, String>()
                    dashboard!!.listHomes[homeId].room.forEach {
                        val roomId = it.id
                        it.blind.forEach {
                            allBlinds[it.serialNumber] = roomId
                        }
                        allRooms[it.id] = it.name
                    }
                    Log.i("onxSceneEdit", "return $scene")
                    // The casts need the scene's relations and its room and blind lists to be
                    // present ArrayList instances; the trigger, its recurrence, icon and name are
                    // also used with `!!` below.
                    val rooms: ArrayList<String> = scene.relations?.roomsIds as ArrayList<String>
                    val selectedBlindsIds =
                        if (scene.relations != null && scene.relations!!.hasAllHomeBlinds!!) arrayListOf("-1")
                        else scene.relations?.blindsSerialNumbers as ArrayList<String>

                    // Tilt and roll flags are set only when the action holds those values, and the
                    // final flag is true only for the action state "MAX_EFFICIENCY".
                    return TmpScene(
                        settingId,
                        allBlinds, allRooms,
                        rooms, selectedBlindsIds, scene.action?.tilt, scene.action?.roll,
                        scene.action?.tilt != null, scene.action?.roll != null, scene.trigger!!.firstDate,
                        dashboard!!.listHomes[homeId].timeZone, scene.trigger!!.recurrence as ArrayList<Int>,
                        scene.trigger != null, CreateNewSceneFragment.getImageIdByString(this, scene.icon!!),
                        scene.name!!, scene.action?.state == "MAX_EFFICIENCY"
                    )
                }
            }
        }
        return tmpSceneModel
    }

    /**
     * Maps each serial listed in the scene's relations to this room's id when the room holds a
     * blind with that serial. The scene must have relations with a serial list, or `!!` throws.
     */
    private fun getBlindIdToRoomRelations(scene: SceneDb, room: RoomDb): HashMap<String, String> {
        val blindIds = HashMap<String, String>()
        for (i in 0 until scene.relations?.blindsSerialNumbers?.size!!) {
            for (k in 0 until room.blind.size) {
                if (room.blind[k].serialNumber == scene.relations!!.blindsSerialNumbers?.get(i)) {
                    blindIds[scene.relations!!.blindsSerialNumbers?.get(i)!!] = room.id
                }
            }
        }
        return blindIds
    }

    /**
     * Returns this room's id mapped to its name when the scene's relations list the room,
     * otherwise an empty map; relations must be present.
     */
    private fun getListOfAllRoomsAndIds(scene: SceneDb, room: RoomDb): HashMap<String, String> {
        val roomIdAndName = HashMap<String, String>()
        for (i in 0 until scene.relations!!.roomsIds.size) {
            if (room.id == scene.relations!!.roomsIds[i]) {
                roomIdAndName[room.id] = room.name
            }
        }
        return roomIdAndName
    }

    /**
     * Renames the room; the empty list is passed where onBlindsOrderChanges passes a new blind
     * order.
     */
    override fun onRoomUpdate(roomId: String, roomName: String) {
        Crashlytics.log(Log.DEBUG, "DashboardActivity", "update room")
        dashboardActivityPresenter.updateRoom(roomId, roomName, ArrayList())
    }

    /**
     * Builds the edit draft for a home: the index is the last home whose id contains the given id
     * (0 if none), rooms keep only their names, and the background is left empty. The home's
     * location and both coordinates must be present. The presenter then fetches the background,
     * and onBackgroundGet opens the form.
     */
    private fun fillHomeModelForEditing(homeId: String) {
        var homeIndex = 0
        for (homes in 0 until dashboard!!.listHomes.size) {
            if (dashboard!!.listHomes[homes].id.contains(homeId)) {
                homeIndex = homes
            }
        }
        val rooms = ArrayList<RoomParam>()
        for (room in dashboard!!.listHomes[homeIndex].room) {
            rooms.add(RoomParam(room.name))
        }
        val homeLatitude = dashboard!!.listHomes[homeIndex].location!!.lat
        val homeLongitude = dashboard!!.listHomes[homeIndex].location!!.lng
        val homeTimeZone = dashboard!!.listHomes[homeIndex].timeZone
        val homeName = dashboard!!.listHomes[homeIndex].name
        tmpHomeModel = HomeModel(
            homeId,
            homeName,
            rooms,
            Location(homeLatitude!!, homeLongitude!!),
            "",
            ByteArray(0),
            homeTimeZone
        )
        dashboardActivityPresenter.requestBackground(tmpHomeModel)
    }

    /**
     * Stores the fetched background bytes on tmpHomeModel, writes the decoded image to the app's
     * image cache under the home key, and opens the home form on the back stack.
     */
    override fun onBackgroundGet(byteArray: ByteArray, homeEditModel: HomeModel) {
        tmpHomeModel.backResByteArray = byteArray
        val image = (application as GapsApp).cacheImage

        val homeImageDecode = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        image.writeToCache(HOME_IMAGE_CACHE_KEY, homeImageDecode)
        replaceFragment(CreateNewHome.newInstance(tmpHomeModel), CREATE_HOME_FRAGMENT_TAG, true)
    }

    /**
     * Returns to the dashboard for the current home without a back-stack entry.
     */
    override fun onRoomCreated() {
        replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG, false)
    }

    /**
     * Always returns to the dashboard; the message depends on what failed, "home" or "room", and
     * any other value shows none.
     */
    override fun onHomeUpdatedError(updateObject: String) {
        replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG, false)
        if (updateObject == "home") {
            Toast.makeText(
                this,
                resources.getString(R.string.updating_error),
                Toast.LENGTH_LONG
            ).show()
        } else if (updateObject == "room") {
            Toast.makeText(
                this,
                resources.getString(R.string.room_creating_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Resets the draft for the next scene with the current home's time zone; its blind and room
     * maps stay empty until the next onGetDashboard.
     */
    override fun onSceneCreated() {
        replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG, false)
        tmpSceneModel = TmpScene(
            "",
            HashMap(), HashMap(), ArrayList(), ArrayList(), null, null, false, false, null,
            dashboard!!.listHomes[currentHouse].timeZone, null, false, null, "", false
        )
        Toast.makeText(this, "Scene successfully created", Toast.LENGTH_LONG).show()
    }

    override fun onSceneUpdated() {
        replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG, false)
        Toast.makeText(this, "Scene successfully updated", Toast.LENGTH_LONG).show()
    }

    override fun onSceneCreateError() {
        replaceFragment(DashboardFragment.newInstance(currentHouse), HOUSE_FRAGMENT_TAG, false)
        Toast.makeText(this, "Scene creation error, please try again", Toast.LENGTH_LONG).show()
    }

    /**
     * New scenes are created in the current home, named by its id; edits go to the given scene id.
     */
    override fun onDoneClick(tmpScene: SceneParam, sceneId: String) {
        if (isSceneEditing) {
            dashboardActivityPresenter.updateScene(tmpScene, sceneId)
        } else
            dashboardActivityPresenter.createScene(tmpScene, dashboard!!.listHomes[currentHouse].id)
    }

    /**
     * Keeps the draft and opens blind selection on the back stack; the choice comes back through
     * onDoneClick with a TmpScene.
     */
    override fun onAddBlinClick(tmpScene: TmpScene) {
        tmpSceneModel = tmpScene
        Log.i("onxScene", "add blind to scene ${tmpScene.listAllBlinds}")
        replaceFragment(ChooseBlindsFragment.newInstance(tmpScene), CHOOSE_BLINDS_FRAGMENT, true)
    }

    /**
     * Tilt replaces the form without a back-stack entry; onTiltDone rebuilds the form from the
     * stored draft.
     */
    override fun onTiltClick(tmpScene: TmpScene) {
        tmpSceneModel = tmpScene
        replaceFragment(TiltFragment(), TILT_FRAGMENT_TAG, false)
    }

    /**
     * Same pattern as tilt: onRollDone rebuilds the form from the stored draft.
     */
    override fun onRollClick(tmpScene: TmpScene) {
        tmpSceneModel = tmpScene
        replaceFragment(RollFragment(), ROLL_FRAGMENT_TAG, false)
    }

    /**
     * Discards the draft, keeping the current home's time zone, before leaving the form; needs a
     * loaded dashboard.
     */
    override fun onCreateSceneBackClick() {
        tmpSceneModel = TmpScene(
            "", HashMap(), HashMap(), ArrayList(), ArrayList(), null, null, false, false, null,
            dashboard!!.listHomes[currentHouse].timeZone, null, false, null, "", false
        )
        supportFragmentManager.popBackStack()
    }

    /**
     * Writes the value into the shared draft and shows a fresh form built from it, without a
     * back-stack entry.
     */
    override fun onTiltDone(tilt: Int) {
        tmpSceneModel.tilt = tilt
        replaceFragment(
            CreateNewSceneFragment.newInstance(tmpSceneModel, isSceneEditing),
            CREATE_SCENE_FRAGMENT_TAG, false
        )
    }

    override fun onRollDone(roll: Int) {
        tmpSceneModel.rooll = roll
        replaceFragment(
            CreateNewSceneFragment.newInstance(tmpSceneModel, isSceneEditing),
            CREATE_SCENE_FRAGMENT_TAG, false
        )
    }

    /**
     * Blind selection returns its updated draft; the rebuilt form is pushed onto the back stack.
     */
    override fun onDoneClick(tmpScene: TmpScene) {
        tmpSceneModel = tmpScene
        replaceFragment(
            CreateNewSceneFragment.newInstance(tmpSceneModel, isSceneEditing),
            CREATE_SCENE_FRAGMENT_TAG, true
        )
    }

    override fun onSaveClick(name: String?, email: String?, image: String?) {
        dashboardActivityPresenter.updateUser(name, email, image)
    }

    /**
     * Applies a profile update that succeeded. A new name is stored at once; a changed email is
     * kept as the temporary email until onEmailUpdated confirms it. The avatar is read from a path
     * under external storage and written to the image cache under the profile key, then main
     * settings replace the top screen.
     */
    override fun onNameAndAvatarUpdated(name: String?, email: String?, imagePath: String?) {
        supportFragmentManager.popBackStack()

        if (this.getName() != name && name != null) {
            this.putName(name)
        }
        if (this.getEmail() != email && email != null) {
            Toast.makeText(this, resources.getString(R.string.check_your_email), Toast.LENGTH_LONG).show()
            this.putTmpEmail(email)
        }


        // The path is appended to the external storage directory, so it is expected to begin with
        // a separator.
        val imgFile = File(Environment.getExternalStorageDirectory().toString() + imagePath)

        val options = BitmapFactory.Options()
        // decodeFile gives null when the file is missing or cannot be decoded.
        val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath, options)

        val image = (application as GapsApp).cacheImage
        image.writeToCache(PROFILE_IMAGE_CACHE_KEY, myBitmap)

        Crashlytics.log(Log.DEBUG, "DashboardActivity", "change current fragment on MainSettingsFragment")
        replaceFragment(
            SettingsMainFragment.newInstance(needUpdateBlindsSerialsList),
            MAIN_SETTINGS_FRAGMENT_TAG,
            false
        )
    }

    /**
     * Promotes the temporary email saved in onNameAndAvatarUpdated to the stored email.
     */
    override fun onEmailUpdated() {
        Toast.makeText(this, resources.getString(R.string.email_change_success), Toast.LENGTH_LONG).show()
        this.putEmail(this.getTmpEmail())
    }

    /**
     * Only a 409 status is shown as an email already in use; any other error gets the general
     * message.
     */
    override fun onProfileUpdatedError(error: Throwable) {
        Log.e("onxUpdateErr", error.toString())
        // Strips the error text down to the characters the pattern keeps and compares what is left
        // with 409; for example, "HTTP 409 Conflict" reduces to "409". Text that leaves other
        // digits, or none, fails the check.
        if (error.toString().replace("[^0-1^3-9]".toRegex(), "").toIntOrNull() == 409) {
            Toast.makeText(this, resources.getString(R.string.email_already_exist), Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, resources.getString(R.string.profile_update_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Clears the stored session: access token in both contexts, last home back to 0, placeholder
     * name and email, and the user id. It then logs out of Facebook, empties the image cache and
     * starts the entry screen, closing this activity and those below it in the task.
     */
    override fun onLogOutClick() {
        applicationContext.putAccessToken("")
        this.putAccessToken("")
        applicationContext.putLastHome(0)
        applicationContext.putEmail("no email")
        applicationContext.putName("no name")
        applicationContext.putUserId("")

        LoginManager.getInstance().logOut()

        val image = (application as GapsApp).cacheImage
        image.clearCache()

        startActivity(Intent(this, EntryActivity::class.java))
        finishAffinity()
    }

    /**
     * Pops the top entry before pushing terms, so Back from terms skips that screen.
     */
    override fun onTermsClick() {
        supportFragmentManager.popBackStack()
        replaceFragment(TermsOfUseFragment(), TERMS_FRAGMENT_TAG, true)
    }

    /**
     * Sends the new password with the stored access token.
     */
    override fun onChangePassword(password: String) {
        dashboardActivityPresenter.setPassword(password, this.getAccessToken())
    }

    /**
     * Pops the top entry, then shows main settings in place of the current screen without a new
     * entry.
     */
    override fun onPassChanged() {
        Toast.makeText(this, "Password reset successfully", Toast.LENGTH_LONG).show()
        supportFragmentManager.popBackStack()
        replaceFragment(
            SettingsMainFragment.newInstance(needUpdateBlindsSerialsList),
            MAIN_SETTINGS_FRAGMENT_TAG,
            false
        )
    }

    /**
     * Returns to the previous screen after telling the user to check their email.
     */
    override fun onPasswordResetSend() {
        Toast.makeText(this, getString(R.string.check_email_password), Toast.LENGTH_LONG).show()
        onBackClick()

    }

    override fun onPasswordReseted() {
        Toast.makeText(this, getString(R.string.password_reseted), Toast.LENGTH_LONG).show()
    }

    /**
     * Attaches this activity as the presenter's view right after injection, before onCreate makes
     * any presenter call.
     */
    private fun daggerInit() {
        dashboardComponent?.inject(this)
        dashboardActivityPresenter.setView(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with setView in onResume, so the presenter has this activity as its view only
        // while it is resumed.
        dashboardActivityPresenter.destroy()
    }

    override fun onResume() {
        super.onResume()
        dashboardActivityPresenter.setView(this)
    }
}
