/*
 * Shows one home's dashboard: a horizontal strip of rooms, a strip of scenes, a vertical list of
 * blind groups, a total-energy bar and a home picker. The presenter loads data and answers through
 * the DashboardView callbacks. onGetDashboard stores the DashboardDb, fixes which home is shown,
 * and rebuilds the rooms, scenes and blinds lists in setUpFragmentUi. onEnergyGet then writes
 * energy and connection status into the blind rows already on screen. The adapters hold the same
 * listOfRooms, listOfScenes and currentListOfBlinds objects the fragment edits, so edits are
 * followed by notifyDataSetChanged, and navigation goes to the host activity through
 * DashboardFragmentListener.
 */
package co.allelix.solargaps.presentation.dashboard

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.db.entity.RoomDb
import co.allelix.solargaps.data.db.entity.SceneDb
import co.allelix.solargaps.data.entity.dashboard.BlindEnergy
import co.allelix.solargaps.data.entity.dashboard.BlindsRvModel
import co.allelix.solargaps.data.entity.dashboard.EnergyModel
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.extensions.HOUSE_FRAGMENT_TAG
import co.allelix.solargaps.extensions.removeDuplicate
import co.allelix.solargaps.presentation.dashboard.adapters.FabButtonAdapter
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentComponent
import co.allelix.solargaps.presentation.dashboard.list.BlindsAdapter
import co.allelix.solargaps.presentation.dashboard.list.RoomsAdapter
import co.allelix.solargaps.presentation.dashboard.list.ScenesAdapter
import co.allelix.solargaps.presentation.settings.CreateRoomFragmentDialog

import com.crashlytics.android.Crashlytics

import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.house_fragment.*

class DashboardFragment : Fragment(), DashboardFragmentPresenter.DashboardView {
    // Set only by daggerInit in onCreateView. Being lateinit, any access before injection, or
    // after an injection skipped because dashboardComponent is null, throws.
    @Inject
    lateinit var dashboardFragmentPresenter: DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView>
    // Rebuilt by createBlindsListForAllRooms with every blind of every room of the current home;
    // lateinit, so it is only valid after that method has run.
    lateinit var listOfBlinds: ArrayList<BlindDb>
    // Last dashboard delivered by onGetDashboard; null until then. Most builders dereference it
    // with !!, so they must only run after the first load.
    var dashboard: DashboardDb? = null

    // Rows shown in the blinds list; BlindsAdapter is built over this list, so setEnergyToBlinds
    // edits rows in place and notifies. Null tells initBlindsRV to rebuild the rows for all rooms.
    var currentListOfBlinds: List<BlindsRvModel>? = null
    var blindsAdapter: BlindsAdapter? = null
    // Total from the last onEnergyGet, handed on when the energy bar is tapped; 0.0 before any
    // energy arrives.
    var lastEnergy = 0.0


    // Home index passed through newInstance; null only when the fragment has no arguments.
    val house by lazy { arguments?.getInt(HOME_ID_KEY) }
    // Index into dashboard.listHomes, not a home id. REQUEST_HOME_CODE (-1) means no home chosen
    // yet; onGetDashboard replaces it with a real index.
    var homeId = REQUEST_HOME_CODE
    // Position in listOfRooms: 0 is the synthetic "All rooms" entry and position n > 0 is
    // listHomes[homeId].room[n - 1]. For example position 2 is the home's second room.
    var selectedRoomPosition = 0
    // Pairs of (shown as active, scene). ScenesAdapter receives this very list, so the builders
    // clear and refill it instead of assigning a new one.
    var listOfScenes = ArrayList<Pair<Boolean, SceneDb>>()
    // Pairs of (selected, room); initRoomsRV assigns a new list, and setSelectedRoom rewrites the
    // flags in place so one entry is true.
    var listOfRooms = ArrayList<Pair<Boolean, RoomDb>>()
    // Names and ids of the homes, filled in setUpFragmentUi in listHomes order, so index i of both
    // lists describes the same home.
    var listOfHousesNames = ArrayList<String>()
    var listOfHousesId = ArrayList<String>()
    // True while "All rooms" is the chosen room entry, false after a real room is tapped.
    var isAllRoomsChecking = true
    // Room-creation dialog whose result returns to onActivityResult under
    // CREATE_ROOM_REQUEST_CODE; it is dismissed after success, error or cancel.
    var createRoomFragment: CreateRoomFragmentDialog? = null
    var settingsListFragmentDialog: SettingsListFragmentDialog? = null
    // True from a scene tap until onSceneActivated or onSceneError answers.
    var activatingScene: Boolean = false

    // The host activity cast to the listener interface on first use; a host that does not
    // implement it makes that first use throw ClassCastException.
    val fragmentListener by lazy { activity as DashboardFragmentListener }
    // Computed once on first access; when it yields null, daggerInit injects nothing.
    val dashboardComponent: DashboardFragmentComponent? by lazy(DashboardFragmentDashboardComponentProvider)

    // Backs the homes dialog; buildHousesAlertDialog clears and refills it on each build.
    val housesArrayAlertAdapter by lazy {
        ArrayAdapter<String>(context, R.layout.house_alert_dialog_item,
                R.id.dashboard_houses_alert_dialog_list)
    }
    // Backs the room chooser in setUpAlertDialog, which clears and refills it each time.
    val roomsArrayAlertAdapter by lazy {
        ArrayAdapter<String>(context!!, R.layout.house_alert_dialog_item,
                R.id.dashboard_houses_alert_dialog_list)
    }

    // Injection and setView must precede any presenter call, so they run here before onViewCreated
    // issues requests. A missing room position argument falls back to 0, "All rooms".
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.house_fragment, container, false)
        daggerInit()
        dashboardFragmentPresenter.setView(this)
        selectedRoomPosition = arguments?.getInt(SELECTED_ROOM_POSITION_KEY) ?: 0
        return view
    }

    // The three requests answer later through onGetDashboard, onEnergyGet and onBackgroundGet.
    // setUpButtons runs here because the synthetic view properties resolve only once the view
    // exists.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dashboardFragmentPresenter.requestDashboard()
        dashboardFragmentPresenter.updateDashboard()
        dashboardFragmentPresenter.requestEnergy()
        setUpButtons()

        Crashlytics.log(Log.DEBUG, "DashboardActivityPresenter", "view created")

    }

    // Runs updateDashboard on a java.util.Timer background thread, first with no delay and then
    // with a period of 5000 ms.
    private fun updateDashboardEvery3sec() {
        Timer().scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                dashboardFragmentPresenter.updateDashboard()
            }
        }, 0, 5000)
    }


    // Wires the toolbar, drawer and connect buttons, then swipe-to-refresh and the energy bar. The
    // settings dialog targets this fragment, so its choice comes back through onActivityResult.
    private fun setUpButtons() {
        initFABbuton()

        toolbar_dashboard_houses_group.setOnClickListener {
            Crashlytics.log(Log.DEBUG, "DashboardFragment", "houses click")
            buildHousesAlertDialog().show()
        }

        connect_blinds_button.setOnClickListener {
            Crashlytics.log(Log.DEBUG, "DashboardFragment", "connect blinds click")
            fragmentListener.onBlindAddClick()
        }

        // Assumes the host is a DashboardActivity; the cast throws for any other host.
        drawer_button.setOnClickListener {
            (activity as DashboardActivity).openDrawer()
        }

        toolbar_dashboard_edit_img_btn.setOnClickListener {
            settingsListFragmentDialog = SettingsListFragmentDialog()
            settingsListFragmentDialog?.setTargetFragment(this, CREATE_ROOM_REQUEST_CODE)
            settingsListFragmentDialog?.show(fragmentManager, SETTINGS_LIST_DIALOG)
        }

        setSwipeToRefresh()
        setUpEnergyBar()
    }

    // Forwards lastEnergy, so a tap before the first energy response sends 0.0.
    fun setUpEnergyBar() {
        all_energy_layout.setOnClickListener {
            fragmentListener.onEnergyBarClick(lastEnergy)
        }
    }

    // A swipe reloads the dashboard; the spinner is stopped again in setUpFragmentUi on success or
    // in onGetDashboardError on failure.
    fun setSwipeToRefresh() {
        swipe_to_refresh.isRefreshing = false
        swipe_to_refresh.setOnRefreshListener {
            Crashlytics.log(Log.DEBUG, "DashboardFragment", "swiped to refresh")
            dashboardFragmentPresenter.updateDashboard()
        }
    }

    // The "0.00" pattern keeps two decimals, for example 3.456 shows as 3.46, with the default
    // locale's separator. The raw total is also kept for the energy bar tap.
    override fun onEnergyGet(energyModel: EnergyModel) {
        watt_all_generated_tv.text = DecimalFormat("0.00").format(energyModel.total).toString()
        lastEnergy = energyModel.total
        setEnergyToBlinds(energyModel.blinds)
    }

    // Collects the serials present in the energy report, then marks each row: a row whose blinds
    // are not all reported shows the connection-lost text as its scene name, except the "All
    // blinds" row, whose scene name is recomputed. Example: a row with blinds A and B and a report
    // holding only A is marked lost. Energy is recomputed for every row either way.
    private fun setEnergyToBlinds(blindsEnergy: List<BlindEnergy>) {
        val list = mutableListOf<String>()
        blindsEnergy.forEach {
            list.add(it.serialNumber)
        }

        currentListOfBlinds?.forEach {
            if (isConnectionLost(it.listOfBlinds, list.toList())
                    && it.name != resources.getString(R.string.all_blinds)) {
                it.sceneName = resources.getString(R.string.connection_lost)
            } else {
                it.sceneName = findCurrentSceneName(it.listOfBlinds)
            }
            it.energy = calculateEnergy(
                    it.listOfBlinds,
                    blindsEnergy)
        }

        blindsAdapter?.notifyDataSetChanged()
    }

    // True as soon as one blind's serial is absent from the reported serials; an empty blind list
    // gives false.
    private fun isConnectionLost(blindOrRoomWithBlindsList: List<BlindDb>, connectedBlindsSerials: List<String>): Boolean {
        blindOrRoomWithBlindsList.forEach {
            if (!connectedBlindsSerials.contains(it.serialNumber)) {
                return true
            }
        }
        return false
    }

    // Sums the energy of every report entry whose serial matches a blind of the row, so a serial
    // reported twice counts twice. Example: A = 1.25 and B = 2.5 give 3.75, formatted "3.75" and
    // returned as "3,75".
    private fun calculateEnergy(list: List<BlindDb>, blindsEnergy: List<BlindEnergy>): String {
        var energySum = 0.0
        for (i in list.indices) {
            for (j in blindsEnergy.indices) {
                if (list[i].serialNumber == blindsEnergy[j].serialNumber) {
                    energySum += blindsEnergy[j].energy
                }
            }

        }

        return DecimalFormat("0.00").format(energySum).toString().replace(".", ",")
    }

    // Puts the connection-lost text in the energy field of every row containing the serial, the
    // aggregate rows included, then redraws.
    override fun setConnectionLostStatusToBlinds(disconnectedSerial: String) {
        currentListOfBlinds?.forEach { model ->
            model.listOfBlinds.forEach {
                if (it.serialNumber == disconnectedSerial) {
                    model.energy = resources.getString(R.string.connection_lost)
                }
            }
        }
        blindsAdapter?.notifyDataSetChanged()
    }

    // When dashboardComponent is null nothing is injected and the setView call below throws on the
    // lateinit presenter.
    private fun daggerInit() {
        dashboardComponent?.inject(this)
        dashboardFragmentPresenter.setView(this)
    }


    // homeId is resolved only while it is still -1: from the arguments, else FIRST_HOME; later
    // loads keep the index chosen in the homes dialog. homeId must be a valid index into
    // listHomes, and the background is requested with that home's id string.
    override fun onGetDashboard(dashboard: DashboardDb) {
        this.dashboard = dashboard
        Log.i("onxScene", "ddd dashboardFromDb: $dashboard")
        fragmentListener.onGetDashboard(dashboard)
        setBlindUpdateUI()
        if (homeId == REQUEST_HOME_CODE) homeId = house ?: FIRST_HOME
        dashboardFragmentPresenter.requestBackground(dashboard.listHomes[homeId].id)
        setUpFragmentUi(dashboard)
    }

    // The red badge is shown while the activity's list of blinds needing an update is non-empty.
    private fun setBlindUpdateUI() {
        (activity as DashboardActivity).needUpdateBlindsSerialsList.let {
            if (it.isNotEmpty()) {
                circle_red_notif.visibility = View.VISIBLE
            } else {
                circle_red_notif.visibility = View.INVISIBLE
            }
        }
    }

    // Runs after each dashboard load: initRoomsRV applies the remembered room, which also rebuilds
    // scenes and blind rows, then the title and the parallel home lists are refreshed.
    private fun setUpFragmentUi(dashboard: DashboardDb) {
        swipe_to_refresh.isRefreshing = false
        initRoomsRV(dashboard.listHomes[homeId].room)
        toolbar_dashboard_title_tv.text = dashboard.listHomes[homeId].name
        listOfHousesNames.clear()
        listOfHousesId.clear()
        for (i in 0 until dashboard.listHomes.size) {
            listOfHousesNames.add(dashboard.listHomes[i].name)
            listOfHousesId.add(dashboard.listHomes[i].id)
        }
        // Resetting to null makes initBlindsRV rebuild the rows for all rooms. This happens only
        // when "All rooms" is selected, so a room's list built by setSelectedRoom is kept.
        if (selectedRoomPosition == 0) currentListOfBlinds = null
        // Rebuilds the blinds adapter; with "All rooms" selected, the rows come from the fresh
        // dashboard because of the reset above.
        initBlindsRV()
        housesArrayAlertAdapter.notifyDataSetChanged()
        // Called for its refilling of housesArrayAlertAdapter; the builder it returns is not
        // shown.
        buildHousesAlertDialog()
    }

    // BitmapFactory returns null for bytes it cannot decode, which leaves the image view empty;
    // the grey overlay is shown in both cases.
    override fun onBackgroundGet(byteArray: ByteArray) {
        dashboard_background_img.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size))
        gray_transparent_overlap.visibility = View.VISIBLE
    }


    // Ends any running refresh so the spinner does not stay on after a failed load.
    override fun onGetDashboardError() {
        swipe_to_refresh.isRefreshing = false
        Toast.makeText(context, resources.getString(R.string.check_inet_connection_error), Toast.LENGTH_LONG).show()
    }

    // Builds a new room list with the synthetic "All rooms" entry (id "-1") at position 0,
    // selected, and the real rooms after it; rooms [Kitchen, Bed] become [All rooms, Kitchen,
    // Bed]. The all-rooms scene list is built only when the home has at least one room.
    private fun initRoomsRV(rooms: List<RoomDb>) {
        listOfRooms = ArrayList()
        listOfRooms.add(Pair(true, RoomDb("", "-1", resources.getString(R.string.all_rooms), emptyList())))

        for (i in 0 until rooms.size) {
            if (i == 0) {
                listOfRooms.add(Pair(false, rooms[i]))
                createScenesListForAllRooms(dashboard!!.listHomes[homeId].scene)
                initScenesRV()
            } else {
                listOfRooms.add(Pair(false, rooms[i]))
            }
        }
        rooms_list_rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rooms_list_rv.adapter = RoomsAdapter(listOfRooms, context!!, View.OnClickListener { v ->
            Crashlytics.log(Log.DEBUG, "DashboardFragment", "room clicked")
            // The item's tag holds its adapter position, which is used directly as an index into
            // listOfRooms.
            val positionOfSelected = v.tag as Int
            selectedRoomPosition = positionOfSelected
            setSelectedRoom(positionOfSelected)
            if (positionOfSelected != 0) {
                createSceneListForSelectedRoom(positionOfSelected)
                isAllRoomsChecking = false
            } else {
                createScenesListForAllRooms(dashboard!!.listHomes[homeId].scene)
                isAllRoomsChecking = true
            }
            rooms_list_rv.adapter?.notifyDataSetChanged()
            scenes_list_rv.adapter?.notifyDataSetChanged()
        })

        // selectedRoomPosition must lie inside the new listOfRooms, which is why changing home
        // resets it to 0.
        rooms_list_rv.layoutManager!!.scrollToPosition(selectedRoomPosition)
        setSelectedRoom(selectedRoomPosition)
    }

    // Rebuilds the blind rows and their adapter for the chosen entry, then replaces each pair so
    // only the chosen position carries true; Pair is immutable, so the flags cannot be changed in
    // place.
    private fun setSelectedRoom(positionOfSelected: Int) {
        currentListOfBlinds =
                if (positionOfSelected == 0)
                    createBlindsListForAllRooms()
                else
                    createBlindsListForSelectedRoom(listOfRooms[positionOfSelected].second.id)

        initBlindsRV()

        for (i in 0 until listOfRooms.size) {
            if (i == positionOfSelected) {
                listOfRooms[i] = Pair(true, listOfRooms[i].second)
            } else {
                listOfRooms[i] = Pair(false, listOfRooms[i].second)
            }
        }
    }

    // Also refills listOfBlinds. The first row aggregates every blind of the home and exists only
    // if there is one; after it comes one row per non-empty room. Example: Kitchen 2 blinds, Bed
    // 0, Hall 1 give "All blinds" (3), "Kitchen blinds" (2) and "Hall blinds" (1). "0,00" stays
    // until onEnergyGet fills real values.
    private fun createBlindsListForAllRooms(): List<BlindsRvModel> {
        val bList = ArrayList<BlindsRvModel>()
        listOfBlinds = ArrayList()
        dashboard!!.listHomes[homeId].room.forEach { listOfBlinds.addAll(it.blind) }
        if (listOfBlinds.isNotEmpty()) bList.add(BlindsRvModel(
                resources.getString(R.string.all_blinds),
                listOfBlinds,
                "0,00",
                findCurrentSceneName(listOfBlinds)))

        dashboard!!.listHomes[homeId].room.forEach {
            if (it.blind.isNotEmpty()) bList.add(BlindsRvModel(
                    it.name + " blinds",
                    it.blind,
                    "0,00",
                    findCurrentSceneName(it.blind)))
        }
        return bList
    }

    // For the room with this id: one "All blinds" row over its blinds, then one row per blind
    // named by room and 1-based index, so Kitchen with two blinds gives "All blinds", "Kitchen 1",
    // "Kitchen 2". A room without blinds yields an empty list.
    private fun createBlindsListForSelectedRoom(roomId: String): List<BlindsRvModel> {
        val bList = ArrayList<BlindsRvModel>()
        val roomList = ArrayList<BlindDb>()
        dashboard!!.listHomes[homeId].room.forEach {
            if (it.id == roomId) {
                roomList.addAll(it.blind)
                if (roomList.isNotEmpty()) {
                    bList.add(BlindsRvModel(
                            resources.getString(R.string.all_blinds),
                            roomList,
                            "0,00",
                            findCurrentSceneName(roomList)))
                }
                for (j in 0 until it.blind.size) {
                    bList.add(BlindsRvModel(
                            it.name + " " + (j + 1),
                            listOf(it.blind[j]),
                            "0,00",
                            findCurrentSceneName(listOf(it.blind[j]))))
                }
            }
        }
        return bList
    }

    // Keeps only scenes flagged as covering all home blinds, each paired with its isActive flag. A
    // null relations, hasAllHomeBlinds or isActive value throws through !!.
    private fun createScenesListForAllRooms(scenes: List<SceneDb>) {
        val list = ArrayList<Pair<Boolean, SceneDb>>()

        Log.i("onxScene", "xxxxx BEFORE listOfScenes: $listOfScenes")
        for (i in 0 until scenes.size) {
            if (scenes[i].relations?.hasAllHomeBlinds!!) {
                list.add(Pair(scenes[i].isActive!!, scenes[i]))
            }
        }
        Log.i("onxScene", "xxxxx AFTER listOfScenes: $listOfScenes")
        listOfScenes.clear()
        listOfScenes.addAll(list)
    }

    // "Mixed" when blinds with a known state disagree on the scene name
    private fun findCurrentSceneName(list: List<BlindDb>): String {
        // The first blind's scene name is the reference, so callers must pass a non-empty list;
        // each caller here does. Blinds with no state are skipped in the loop, but a stateless
        // first blind makes the reference null: [no state, "Morning"] gives "Mixed", while
        // ["Morning", no state] gives "Morning". All stateless gives "UNKNOWN".
        val sceneName = list[0].stateDb?.propsDb?.sceneName
        list.forEach {
            if (it.stateDb != null && it.stateDb!!.propsDb != null) {
                if (sceneName != it.stateDb!!.propsDb!!.sceneName) {
                    return "Mixed"
                }
            }
        }
        return sceneName ?: "UNKNOWN"
    }

    // Returns the active flag the scene has in the current listOfScenes, matched by id, or false
    // when absent; callers use it to carry flags into the list that will replace it.
    private fun findScene(scene: SceneDb): Boolean {
        for (i in 0 until listOfScenes.size) {
            if (scene.id.compareTo(listOfScenes[i].second.id) == 0) {
                return listOfScenes[i].first
            }
        }
        return false
    }

    // Position n maps to room[n - 1]. A scene is kept when it covers all rooms, when an entry of
    // its blindsSerialNumbers contains the serial of one of the room's blinds, or when it lists
    // the room id. These three checks can add the same scene more than once, so the result goes
    // through removeDuplicate.
    private fun createSceneListForSelectedRoom(positionOfSelected: Int) {
        val selectedHome = dashboard!!.listHomes[homeId]
        val list = ArrayList<SceneDb>()
        val listOfScenesAdapter = ArrayList<Pair<Boolean, SceneDb>>()
        selectedHome.scene.forEach { scene ->
            Log.i("selectedRoom", "selectedRoom: $positionOfSelected")
            val selectedRoom = selectedHome.room[positionOfSelected - 1]
            if (isSceneForAllRooms(scene)) listOfScenesAdapter.add(Pair(findScene(scene), scene))
            for (i in 0 until scene.relations!!.blindsSerialNumbers.size) {
                for (j in 0 until selectedRoom.blind.size) {
                    if (scene.relations!!.blindsSerialNumbers[i].contains(selectedRoom.blind[j].serialNumber)) {
                        if (!list.contains(scene)) {
                            list.add(scene)
                            listOfScenesAdapter.add(Pair(findScene(scene), scene))
                        }
                    }
                }
            }
            if (scene.relations!!.roomsIds.contains(selectedRoom.id)) {
                list.add(scene)
                listOfScenesAdapter.add(Pair(findScene(scene), scene))
            }
        }

        listOfScenes.clear()
        listOfScenes.addAll(listOfScenesAdapter.removeDuplicate())
    }


    // A null flag counts as false, while a null relations throws through !!.
    private fun isSceneForAllRooms(scene: SceneDb): Boolean = scene.relations!!.hasAllHomeBlinds == true

    // Width is read at call time and is 0 if the layout has not been measured yet. With no scenes,
    // no new adapter is set. A tap while an earlier activation is pending first redraws the strip,
    // then starts a new activation whose answer arrives in onSceneActivated or onSceneError.
    private fun initScenesRV() {
        val width = rooms_scenes_list_layout.width
        val timeZone = dashboard!!.listHomes[homeId].timeZone
        if (listOfScenes.isNotEmpty()) {
            scenes_list_rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            scenes_list_rv.adapter = ScenesAdapter(
                    listOfScenes,
                    width,
                    timeZone,
                    activity!!.applicationContext,
                    View.OnClickListener { v ->
                        Crashlytics.log(Log.DEBUG, "DashboardFragment", "scene clicked")
                        val position = v.tag as Int
                        if (activatingScene) scenes_list_rv.adapter!!.notifyDataSetChanged()
                        activatingScene = true
                        dashboardFragmentPresenter.activateScene(listOfScenes[position].second.id, position)
                    })
        }
    }

    // Marks only the activated position as active, then reloads the dashboard so blind states
    // follow the scene.
    override fun onSceneActivated(position: Int) {
        activatingScene = false
        for (i in 0 until listOfScenes.size) {
            listOfScenes[i] = if (i == position) {
                Pair(true, listOfScenes[i].second)
            } else {
                Pair(false, listOfScenes[i].second)
            }
        }
        dashboardFragmentPresenter.updateDashboard()
        scenes_list_rv.adapter!!.notifyDataSetChanged()
    }

    // listOfScenes is left as it was; the redraw returns each scene to its stored active flag.
    override fun onSceneError(position: Int) {
        activatingScene = false
        scenes_list_rv.adapter!!.notifyDataSetChanged()
        Toast.makeText(context, context?.getString(R.string.error_activating_scene), Toast.LENGTH_LONG).show()
    }

    // A new adapter is built on every call over currentListOfBlinds, falling back to all-rooms
    // rows when it is null; the empty-state view shows when there are no rows.
    private fun initBlindsRV() {
        if (currentListOfBlinds == null) currentListOfBlinds = createBlindsListForAllRooms()

        val list = currentListOfBlinds!!
        blindsAdapter = BlindsAdapter(list, context!!, DashboardFragmentBlindsClickListener(this))
        blinds_list_rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        blinds_list_rv.adapter = blindsAdapter


        // if there are NO blinds
        if (list.isNotEmpty()) no_blinds_connected.visibility = View.GONE
        else no_blinds_connected.visibility = View.VISIBLE

    }

    // Internal so the blinds click listener can call it. Serials and IPs are collected in the same
    // order, so index i of both lists is one blind; a blind without an IP throws through !!.
    internal fun startBlindsOperations(list: List<BlindDb>, name: String, tilt: String?, roll: String?) {
        val serialsList = mutableListOf<String>()
        val ipList = mutableListOf<String>()
        list.forEach {
            serialsList.add(it.serialNumber)
            ipList.add(it.ipAddress!!)
        }
        fragmentListener.onBlindsClick(
                serialsList,
                ipList,
                name,
                tilt,
                roll,
                selectedRoomPosition)
    }

    // The room dialog is created here, before any dashboard arrives, with the home lists that
    // setUpFragmentUi fills later. Its target is this fragment with CREATE_ROOM_REQUEST_CODE, and
    // the speed-dial adapter receives it to open it.
    private fun initFABbuton() {
        dashboard_fab_menu.setContentCoverEnabled(true)
        dashboard_fab_menu.setButtonBackgroundColour(ContextCompat.getColor(context!!, R.color.colorPrimary))
        dashboard_fab_menu.setContentCoverColour(ContextCompat.getColor(context!!, R.color.title_grey))

        createRoomFragment = CreateRoomFragmentDialog.newInstance(listOfHousesNames, listOfHousesId, " ")
        createRoomFragment?.setTargetFragment(this, CREATE_ROOM_REQUEST_CODE)


        dashboard_fab_menu.setSpeedDialMenuAdapter(FabButtonAdapter(
                context!!,
                createRoomFragment!!,
                fragmentListener,
                fragmentManager!!))
    }

    // Reports the failed creation and closes the room dialog.
    override fun onCreateHRBSError(error: Throwable) {
        Toast.makeText(context, resources.getString(R.string.hrbs_creating_error), Toast.LENGTH_SHORT).show()
        createRoomFragment?.dismiss()
    }

    // Reloads the dashboard so the new room appears in the strip.
    override fun onRoomCreated() {
        dashboardFragmentPresenter.updateDashboard()
        createRoomFragment?.dismiss()
    }

    // Fills the adapter in listHomes order, so the tapped position "which" is the new homeId. The
    // choice is reported to the activity and the dashboard is requested again for that home.
    private fun buildHousesAlertDialog(): AlertDialog.Builder {
        val builder = AlertDialog.Builder(context!!)

        builder.setTitle(resources.getString(R.string.homes))

        housesArrayAlertAdapter.clear()
        dashboard?.listHomes?.let {
            for (i in it) {
                housesArrayAlertAdapter.addAll(i.name)
            }
        }

        builder.setNegativeButton(resources.getString(R.string.cancel), DashboardFragmentBuildHousesAlertDialogListener)

        builder.setAdapter(housesArrayAlertAdapter) { dialog, which ->
            homeId = which
            // Another home opens on all its rooms; a room position of this home may not exist there.
            selectedRoomPosition = 0
            fragmentListener.onChangeHome(HOUSE_FRAGMENT_TAG, homeId, false)
            dashboardFragmentPresenter.requestDashboard()
            dialog.dismiss()
        }
        return builder
    }

    // Dispatches on request code. A created room reads the home id and room name extras and asks
    // the presenter; a missing home id throws through !!. The settings codes send parallel name
    // and id lists for homes, rooms or scenes to the activity, the rooms case adding the home name
    // in the pair's second slot, and the blinds code opens a room chooser.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val nameList = arrayListOf<String>()
        val idList = arrayListOf<String>()

        when (requestCode) {
            CREATE_ROOM_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    data!!.let {
                        val houseId = it.getStringExtra("houses_ID_extra_key")
                        val roomParam = RoomParam(it.getStringExtra(CreateRoomFragmentDialog.ROOM_NAME_EXTRA_KEY))
                        dashboardFragmentPresenter.createRoom(houseId!!, roomParam)
                        // After success the reference is dropped; after cancel the dialog is only
                        // dismissed and the reference is kept.
                        createRoomFragment?.dismiss()
                        createRoomFragment = null
                    }
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    createRoomFragment?.dismiss()
                }
            }

            SETTINGS_HOMES_REQUEST_CODE -> {
                nameList.clear()
                idList.clear()
                dashboard!!.listHomes.forEach { nameList.add(it.name); idList.add(it.id) }
                fragmentListener.onSettingsChosen(R.string.homes, nameList, idList, Pair("", ""))
            }

            SETTINGS_ROOMS_REQUEST_CODE -> {
                nameList.clear()
                idList.clear()
                dashboard!!.listHomes[homeId].room.forEach { nameList.add(it.name); idList.add(it.id) }
                fragmentListener.onSettingsChosen(R.string.rooms,
                        nameList, idList, Pair("", dashboard!!.listHomes[homeId].name))
            }

            SETTINGS_BLINDS_REQUEST_CODE -> {
                setUpAlertDialog()
            }

            SETTINGS_SCENES_REQUEST_CODE -> {
                nameList.clear()
                idList.clear()
                dashboard!!.listHomes[homeId].scene.forEach { nameList.add(it.name!!); idList.add(it.id) }
                fragmentListener.onSettingsChosen(R.string.scenes, nameList, idList, Pair("", ""))
            }

        }

    }

    // Room names are added in room order, so "which" indexes listHomes[homeId].room directly; only
    // the chosen room's id is passed to the activity.
    private fun setUpAlertDialog() {
        val builder = AlertDialog.Builder(context!!)
        val listOfAlertNames = arrayListOf<String>()
        val listOfAlertIds = arrayListOf<String>()

        builder.setTitle(resources.getString(R.string.choose_room))

        roomsArrayAlertAdapter.clear()
        dashboard!!.listHomes[homeId].room.forEach { roomsArrayAlertAdapter.add(it.name) }

        builder.setNegativeButton(resources.getString(R.string.cancel), DashboardFragmentSetUpAlertDialogListener)

        builder.setAdapter(roomsArrayAlertAdapter) { dialog, which ->
            val ipList: MutableList<String> = mutableListOf()
            dashboard!!.listHomes[homeId].room[which].blind.forEach {
                listOfAlertNames.add(it.name!!)
                listOfAlertIds.add(it.serialNumber)
                ipList.add(it.ipAddress!!)
            }
            val roomId = dashboard!!.listHomes[homeId].room[which].id
            fragmentListener.onEditBlindsClicked(roomId)
            dialog.dismiss()
        }
        builder.show()
    }

    // Re-registers the view each time the fragment resumes.
    override fun onResume() {
        super.onResume()
        dashboardFragmentPresenter.setView(this)
    }

    // presenter.destroy runs on every pause as well as on destroy, and onResume calls setView
    // again.
    override fun onPause() {
        super.onPause()
        dashboardFragmentPresenter.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        dashboardFragmentPresenter.destroy()
    }


    // Callbacks the host activity must implement; fragmentListener casts the activity to this
    // type.
    interface DashboardFragmentListener {
        fun onChangeHome(fragment: String, position: Int, createNewFragment: Boolean)
        fun onBlindAddClick()
        fun onGetDashboard(dashboard: DashboardDb)
        fun onBlindsClick(
                serials: List<String>,
                ip: List<String>,
                name: String,
                tilt: String?,
                roll: String?,
                selectedRoomPosition: Int
        )

        fun onEnergyBarClick(energy: Double)
        fun onEditBlindsClicked(roomId: String)

        fun onSettingsChosen(
                settingObjectName: Int,
                names: ArrayList<String>,
                ids: ArrayList<String>,
                roomIdAndName: Pair<String, String>)

        fun onHomeAddClick()
        fun onSceneAddClick()
    }

    // REQUEST_HOME_CODE is the "no home chosen" value of homeId. The request codes are shared by
    // setTargetFragment and the branches of onActivityResult.
    companion object {
        val FIRST_HOME = 0
        val REQUEST_HOME_CODE = -1
        val HOME_ID_KEY = "home_id_key"
        val SELECTED_ROOM_POSITION_KEY = "selected_room_position_key"
        val CREATE_ROOM_REQUEST_CODE = 1
        val SETTINGS_HOMES_REQUEST_CODE = 2
        val SETTINGS_ROOMS_REQUEST_CODE = 3
        val SETTINGS_BLINDS_REQUEST_CODE = 4
        val SETTINGS_SCENES_REQUEST_CODE = 5
        val SETTINGS_LIST_DIALOG = "settings_list_dialog"

        /**
         * Stores the home index and room position in the arguments read by house and onCreateView;
         * newInstance(1, 2) opens the second home with its second room selected.
         */
        fun newInstance(home_id: Int, selectedRoomPosition: Int = 0) = DashboardFragment().apply {
            arguments = Bundle().apply {
                putInt(HOME_ID_KEY, home_id)
                putInt(SELECTED_ROOM_POSITION_KEY, selectedRoomPosition)
            }
        }
    }
}
