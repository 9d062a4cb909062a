/*
 * Shows one of two screens, chosen by whether a list of room names was passed in the arguments: a
 * form that builds a new home (name, first room, background image, time zone), or a picker that
 * lists an existing home's rooms and lets the user add one. Form edits go into the in-memory
 * tmpHome model, which is handed to the hosting activity through SetupHomeFragmentListener on
 * done, back or background-photo clicks. Room creation and log upload go through the injected
 * presenter, which reports back via onRoomCreated or onRoomCreatingError. Time zones come from a
 * raw JSON resource, flattened into two index-aligned lists that match spinner positions.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome

import co.allelix.solargaps.extensions.requireView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.constraint.Group
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.home.HomeModel
import co.allelix.solargaps.data.entity.rest.Location
import co.allelix.solargaps.data.entity.rest.RoomExpanded
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.data.entity.timezone.TimeZonesbyGroup
import co.allelix.solargaps.extensions.getLastTimezonePosition
import co.allelix.solargaps.extensions.getUserId
import co.allelix.solargaps.extensions.putLastTimezone
import co.allelix.solargaps.presentation.dashboard.DashboardFragment
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.adapter.RoomsAdapter
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.di.SetupHomeComponent
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.di.SetupHomeModule
import co.allelix.solargaps.presentation.settings.CreateRoomFragmentDialog

import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Arrays
import java.util.Calendar
import java.util.GregorianCalendar

import javax.inject.Inject

/**
 * The hosting activity must implement SetupHomeFragmentListener, since fragmentListener casts it
 * on first use; as the presenter's view it receives the room-creation results.
 */
class SetupHomeFragment : Fragment(), SetupHomePresenter.SetupHomeView {
    /**
     * Set only by daggerInit in onCreateView; any use before then, including sendLog, throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var setupHomePresenter: SetupHomePresenter<SetupHomePresenter.SetupHomeView>

    /**
     * Null when GapsApp.appComponent is null; then inject is skipped and the setView call in
     * daggerInit fails on the uninitialized presenter, so the app component must exist before this
     * fragment's view is created.
     */
    val setupHomeComponent: SetupHomeComponent? by lazy {
        GapsApp.appComponent
                ?.provideSetupHomeComponent(
                        SetupHomeModule()
                )
    }

    /**
     * Each argument value is read once, on first access; a value is null when the fragment was
     * built by the newInstance overload that does not put its key.
     */
    private val firstRoom: String? by lazy { arguments?.getString(ROOM_KEY) }
    private val homeName: String? by lazy { arguments?.getString(HOME_NAME_KEY) }
    private val homeId: String? by lazy { arguments?.getString(HOME_ID_KEY) }
    private val imageUri: String? by lazy { arguments?.getString(IMAGE_KEY) }
    private val type: String? by lazy { arguments?.getString(TYPE_KEY) }
    /**
     * Its null-ness picks the screen in onViewCreated; names and ids are appended in pairs, so
     * index i of both lists describes the same room.
     */
    private val roomsList: ArrayList<String>? by lazy { arguments?.getStringArrayList(ROOMS_NAMES_KEY) }
    private val roomsIdsList: ArrayList<String>? by lazy { arguments?.getStringArrayList(ROOMS_IDS_KEY) }
    /**
     * Empty strings mean "not set yet": an empty timeZone makes the picker fall back to the device
     * zone, and an empty backRes fails validateFields; the same instance is passed to every
     * listener callback.
     */
    private var tmpHome = HomeModel("", "", arrayListOf(), Location(0f, 0f), "", ByteArray(0), "")
    /**
     * Parallel with timeZonesValues: position i of the spinner shows timeZonesNames[i] and maps to
     * timeZonesValues[i].
     */
    var timeZonesNames = ArrayList<String>()
    var timeZonesValues = ArrayList<String>()

    val fragmentListener: SetupHomeFragmentListener by lazy {
        activity as SetupHomeFragmentListener
    }

    /**
     * Kept so onActivityResult can dismiss the dialog once its result arrives.
     */
    var createRoomFragment: CreateRoomFragmentDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Injection happens here so the presenter exists before onViewCreated calls sendLog.
        val view = inflater.inflate(R.layout.setup_home_fragment, container, false)
        daggerInit()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initEditsFocusListener()

        // A non-null rooms list (second newInstance) means room-picker mode; otherwise the home
        // form is filled from the HomeModel arguments.
        if (roomsList == null) {
            requireView().findViewById<TextView>(R.id.toolbar_title_tv).text = context?.getString(R.string.setup_home)
            sendLog("Create new home screen", "onViewCreated()")

            // The prefilled text is set before the text watchers are attached, so it reaches
            // tmpHome directly rather than through them.
            fillTmpHome()
            setEditListeners()
        } else {
            sendLog("Select room screen", "onViewCreated()")
            requireView().findViewById<TextView>(R.id.toolbar_title_tv).text = context?.getString(R.string.select_room)

            setBackButtonListener()
            setupRoomsChoose()
        }

        // The lists must be loaded before the picker is set up, because the picker indexes into
        // timeZonesValues; in room-picker mode the spinner is hidden but still configured.
        initTimeZones()
        setUpTimeZonePicker()
    }



    /**
     * Groups and their zones are flattened in file order, so groups [[A, B], [C]] give positions
     * 0, 1 and 2; both lists are cleared first so a recreated view does not append duplicates.
     */
    private fun initTimeZones() {
        val type: Type = object : TypeToken<TimeZonesbyGroup>() {}.type
        val v = resources.openRawResource(R.raw.time_zones).bufferedReader().use { it.readText() }
        val g = Gson()
        val p: TimeZonesbyGroup = g.fromJson(v, type)

        timeZonesNames.clear()
        timeZonesValues.clear()

        for (group in p.groupsList) {
            for (item in group.zones) {
                timeZonesNames.add(item.name)
                timeZonesValues.add(item.value)
            }
        }
    }

    /**
     * Initial selection: with no time zone in tmpHome it uses the device zone and stores that
     * value in tmpHome; with a known value it selects its position; with an unknown value it uses
     * the last saved position, which requires a non-null context.
     */
    private fun setUpTimeZonePicker() {
        val dataAdapter = this.context?.let {
            ArrayAdapter(it, android.R.layout.simple_spinner_dropdown_item, timeZonesNames)
        }
        dataAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        requireView().findViewById<Spinner>(R.id.time_zone_spinner).adapter = dataAdapter

        // Example: if the device zone id equals timeZonesValues[12], the spinner goes to 12 and
        // tmpHome.timeZone becomes that value; with no match both fall back to position 0.
        if (tmpHome.timeZone == "") {
            requireView().findViewById<Spinner>(R.id.time_zone_spinner).setSelection(getSystemTimezonePosition())
            tmpHome.timeZone = timeZonesValues[requireView().findViewById<Spinner>(R.id.time_zone_spinner).selectedItemPosition]
        }
        else {
            if (getHouseTimezonePosition(tmpHome.timeZone) != -1) {
                requireView().findViewById<Spinner>(R.id.time_zone_spinner).setSelection(getHouseTimezonePosition(tmpHome.timeZone))
            }
            else {
                requireView().findViewById<Spinner>(R.id.time_zone_spinner).setSelection(context?.getLastTimezonePosition()!!)
            }
        }

        // The first selection event comes from the initial setup, not from the user
        var UserSelect = false

        // The listener is set after setSelection, and the spinner delivers that setup selection as
        // its first callback, which the flag below lets through without changing tmpHome.
        requireView().findViewById<Spinner>(R.id.time_zone_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?,
                                        position: Int, id: Long) {
                Crashlytics.log(Log.DEBUG, "SetupHomeFragment", "Time zone selected")
                // Positions picked later are saved with putLastTimezone, which is where the
                // unknown-zone branch above reads its fallback from.
                if (UserSelect) {
                    Log.i("timezoneTag", "currentTimezone: " + tmpHome.timeZone)
                    context?.putLastTimezone(position)
                    tmpHome.timeZone = timeZonesValues[position]
                    sendLog("Selected timeZone: ${timeZonesValues[position]}", "setUpTimeZonePicker()")
                }
                UserSelect = true
            }

            // Falls back to whatever position the spinner currently reports and copies that zone
            // into tmpHome.
            override fun onNothingSelected(arg0: AdapterView<*>) {
                Toast.makeText(context, "Nothing", Toast.LENGTH_SHORT).show()
                tmpHome.timeZone = timeZonesValues[requireView().findViewById<Spinner>(R.id.time_zone_spinner).selectedItemPosition]
                sendLog("No timeZone selected, by default: ${timeZonesValues[requireView().findViewById<Spinner>(R.id.time_zone_spinner).selectedItemPosition]}", "setUpTimeZonePicker()")
            }
        }
    }

    /**
     * Linear search returning the first matching index or -1; a match is also saved as the last
     * time zone, and since the caller invokes it twice for a found zone that save happens twice.
     */
    private fun getHouseTimezonePosition(houseTimeZone: String): Int {
        Log.i("timezoneTag", "HouseTimezone: $houseTimeZone")
        timeZonesValues.forEachIndexed { index, s ->
            if (s == houseTimeZone) {
                Log.i("timezoneTag", "true")
                context?.putLastTimezone(index)
                return index
            }
        }
        return -1
    }

    /**
     * Compares against the id of the device's default zone; with no match it returns 0, so the
     * first entry of the JSON is the fallback.
     */
    private fun getSystemTimezonePosition(): Int {
        Log.i("timezoneTag", "SystemTimezone: ${Calendar.getInstance().timeZone}")
        timeZonesValues.forEachIndexed { index, s ->
            if (s==Calendar.getInstance().timeZone.id) {
                Log.i("timezoneTag", "true")
                context?.putLastTimezone(index)
                return index
            }
        }
        return 0
    }


    /**
     * The default argument has an empty name, meaning "nothing to add"; a non-empty name appends
     * its name and id together to keep both lists aligned before the list is rebuilt.
     */
    fun setupRoomsChoose(newRoom: RoomExpanded = RoomExpanded("", "", arrayListOf(), arrayListOf())) {
        if (newRoom.name != "") {
            roomsList?.add(newRoom.name)
            roomsIdsList?.add(newRoom.id)
        }

        // Every form-only view is hidden, so this screen shows only the room list and the add-room
        // row.
        requireView().findViewById<TextView>(R.id.toolbar_done_tv).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.create_room_layout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.create_room_where_tv).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.home_name_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.setup_home_background_group).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.setuphome_background_tv).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.setup_home_background_arrow).visibility = View.GONE
        requireView().findViewById<View>(R.id.home_background_divider).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.back_image).visibility = View.GONE
        requireView().findViewById<Spinner>(R.id.time_zone_spinner).visibility = View.GONE

        Log.i("onxRooms", "${Arrays.toString(roomsList?.toArray())}")
        requireView().findViewById<RecyclerView>(R.id.rooms_rv).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.add_room_layout).visibility = View.VISIBLE

        requireView().findViewById<RecyclerView>(R.id.rooms_rv).layoutManager = LinearLayoutManager(context)
        // A new adapter is built on each call from a copy of roomsList taken with toList(); the
        // click handler reads the clicked view's tag as an Int index into both roomsIdsList and
        // roomsList.
        requireView().findViewById<RecyclerView>(R.id.rooms_rv).adapter =
                RoomsAdapter(context!!, roomsList!!.toList(), View.OnClickListener {
                    Crashlytics.log(Log.DEBUG, "SetupHomeFragment", "room chosen")
                    fragmentListener.onRoomChoseClick(roomsIdsList!![it.tag as Int], roomsList!![it.tag as Int])
                    sendLog("Room selected. roomId: ${roomsIdsList!![it.tag as Int]}, roomName: ${roomsList!![it.tag as Int]}", "setupRoomsChoose()")
                })

        // homeName and homeId are forced non-null, which only the room-picker newInstance
        // guarantees; the target fragment makes the dialog's result arrive in onActivityResult
        // with CREATE_ROOM_REQUEST_CODE.
        requireView().findViewById<Group>(R.id.create_home_add_room_group).setOnClickListener {
            Log.v("createRoomDialog", "Create room clicked, houseId: ${homeId}")
            createRoomFragment = CreateRoomFragmentDialog.newInstance(arrayListOf(homeName!!),
                    arrayListOf(homeId!!), " ")
            createRoomFragment?.setTargetFragment(this, DashboardFragment.CREATE_ROOM_REQUEST_CODE)
            sendLog("Add room clicked", "setupRoomsChoose()")
            createRoomFragment!!.show(fragmentManager, "CreateRoomFragmentDialog")
        }
    }

    /**
     * Copies the HomeModel arguments into tmpHome with empty-string defaults and always creates a
     * one-element rooms list, which the room-name watcher in setEditListeners writes to.
     */
    fun fillTmpHome() {
        sendLog("tmpHome filling started...", "fillTmpHome()")
        tmpHome.name = homeName ?: ""
        tmpHome.rooms = arrayListOf<RoomParam>(RoomParam(firstRoom ?: ""))
        tmpHome.timeZone = arguments?.getString(TIMEZONE_KEY) ?: ""
        tmpHome.backRes = imageUri ?: "android.resource://" + R::class.java.`package`.name + "/" + R.drawable.house
        // Covers an image argument that is present but empty, where the elvis default above does
        // not apply; e.g. a HomeModel with backRes "" still ends up with the default house
        // drawable URI.
        if (tmpHome.backRes == "") {
            tmpHome.backRes = "android.resource://" + R::class.java.`package`.name + "/" + R.drawable.house
        }

        Log.i("onxHomeModel", "name: " + homeName + "  room:" + firstRoom +
                " backType:" + type + " imageUri:" + imageUri + ", backRes:" + tmpHome.backRes)

        if (tmpHome.name != "") {
            requireView().findViewById<TextInputEditText>(R.id.home_name_edit).setText(tmpHome.name)
        }
        if (tmpHome.rooms[0].name != "") {
            requireView().findViewById<TextInputEditText>(R.id.create_room_edit).setText(tmpHome.rooms[0].name)
        }
        if (tmpHome.backRes != "") {
            // Decodes the image behind backRes through the activity's content resolver and shows
            // it as the background preview.
            requireView().findViewById<ImageView>(R.id.back_image).setImageBitmap(MediaStore.Images.Media.getBitmap(activity?.contentResolver, Uri.parse(tmpHome.backRes)))
            Log.i("onxHomeModel", "back setting")
        }

        sendLog("tmpHome filled: $tmpHome", "fillTmpHome()")
    }

    /**
     * Must run after fillTmpHome, since the room watcher writes tmpHome.rooms[0]; both watchers
     * update tmpHome on every keystroke.
     */
    fun setEditListeners() {
        requireView().findViewById<TextInputEditText>(R.id.create_room_edit)
                .addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Crashlytics.log(Log.DEBUG, "SetupHomeFragment", "room name entered: $s")
                tmpHome.rooms[0].name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        requireView().findViewById<TextInputEditText>(R.id.home_name_edit).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Crashlytics.log(Log.DEBUG, "SetupHomeFragment", "house entered: $s")
                tmpHome.name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        requireView().findViewById<LinearLayout>(R.id.setup_home_background_group).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SetupHomeFragment", "setup background clicked")
            sendLog("Setup home background clicked. Go to gallery...", "setEditListeners()")
            // imageUri is forced non-null, so this click relies on the image key having been put,
            // as the HomeModel newInstance does.
            fragmentListener.onChoosePhotoClick(tmpHome, imageUri!!)
            hideKeyboard()
        }

        requireView().findViewById<TextView>(R.id.toolbar_done_tv).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SetupHomeFragment", "done button clicked")
            // Only a valid form reaches the activity; the keyboard is hidden either way.
            if (validateFields()) {
                sendLog("Setup home DONE button clicked, homeModel: $tmpHome", "setEditListeners()")
                fragmentListener.onHomeAddClick(tmpHome)
            }
            hideKeyboard()
        }

        setBackButtonListener()
    }

    /**
     * Shared by both modes; tmpHome is read at click time, so it carries whatever the form and
     * time-zone picker have stored by then.
     */
    private fun setBackButtonListener() {
        requireView().findViewById<ImageView>(R.id.toolbar_back_btn_image).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SetupHomeFragment", "back from Setup home step clicked")
            sendLog("Setup home BACK button clicked, tmpHome: $tmpHome", "setBackButtonListener()")
            fragmentListener.onHomeBackClick(tmpHome)
            hideKeyboard()
        }
    }

    /**
     * Checks room name, then home name, then background, and stops at the first failure, so only
     * one error shows at a time; text is trimmed, so "   " counts as empty, and the fields are
     * read from the views rather than from tmpHome.
     */
    fun validateFields(): Boolean {
        if (requireView().findViewById<TextInputEditText>(R.id.create_room_edit).text.toString().trim() == "") {
            requireView().findViewById<TextInputLayout>(R.id.create_room_layout).isErrorEnabled = true
            requireView().findViewById<TextInputLayout>(R.id.create_room_layout).error =
                    resources.getString(R.string.field_empty_error)
            return false
        }
        else {
            requireView().findViewById<TextInputEditText>(R.id.create_room_edit).setTextColor(ContextCompat.getColor(
                    context!!, R.color.edit_grey))
            requireView().findViewById<TextInputLayout>(R.id.create_room_layout).isErrorEnabled = false
        }

        if (requireView().findViewById<TextInputEditText>(R.id.home_name_edit).text.toString().trim() == "") {
            requireView().findViewById<TextInputLayout>(R.id.home_name_layout).isErrorEnabled = true
            requireView().findViewById<TextInputLayout>(R.id.home_name_layout).error =
                    resources.getString(R.string.field_empty_error)
            return false
        }
        else {
            requireView().findViewById<TextInputEditText>(R.id.home_name_edit).setTextColor(ContextCompat.getColor(
                    context!!, R.color.edit_grey))
            requireView().findViewById<TextInputLayout>(R.id.home_name_layout).isErrorEnabled = false
        }

        if (tmpHome.backRes == "") {
            Toast.makeText(context, resources.getString(R.string.first_home_empty_back_error), Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    /**
     * Does nothing when no view in the activity has focus.
     */
    private fun hideKeyboard() {
        val view = activity?.currentFocus
        if (view != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Focusing a field clears its error; leaving it empty shows the error again, and unlike
     * validateFields this check does not trim, so spaces alone pass here.
     */
    private fun initEditsFocusListener() {
        requireView().findViewById<TextInputEditText>(R.id.create_room_edit).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<TextInputLayout>(R.id.create_room_layout).isErrorEnabled = false
            }
            else {
                if (requireView().findViewById<TextInputEditText>(R.id.create_room_edit).text.toString() == "") {
                    requireView().findViewById<TextInputLayout>(R.id.create_room_layout).isErrorEnabled = true
                    requireView().findViewById<TextInputLayout>(R.id.create_room_layout).error =
                            resources.getString(R.string.field_empty_error)
                }
            }
        }

        requireView().findViewById<TextInputEditText>(R.id.home_name_edit).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<TextInputLayout>(R.id.home_name_layout).isErrorEnabled = false
            }
            else {
                if (requireView().findViewById<TextInputEditText>(R.id.home_name_edit).text.toString() == "") {
                    requireView().findViewById<TextInputLayout>(R.id.home_name_layout).isErrorEnabled = true
                    requireView().findViewById<TextInputLayout>(R.id.home_name_layout).error =
                            resources.getString(R.string.field_empty_error)
                }
            }
        }
    }

    /**
     * The new room is appended here, so setupRoomsChoose is called with its default empty room and
     * does not add it a second time; it then installs a fresh adapter built from the updated
     * lists.
     */
    override fun onRoomCreated(room: RoomExpanded) {
        sendLog("Room was successfully created: $room", "onRoomCreated()")
        roomsList?.add(room.name)
        roomsIdsList?.add(room.id)
        requireView().findViewById<RecyclerView>(R.id.rooms_rv).adapter!!.notifyDataSetChanged()
        setupRoomsChoose()
    }

    /**
     * Only reports the failure; the room lists stay as they were.
     */
    override fun onRoomCreatingError(throwable: Throwable) {
        sendLog("Room creating FAILED: ${throwable.message}", "onRoomCreatingError()")
        Toast.makeText(context, resources.getString(R.string.hrbs_creating_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Handles only the create-room request: on OK it reads the house id and room name from the
     * result, asks the presenter to create the room, then dismisses and forgets the dialog; on
     * cancel it just dismisses it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DashboardFragment.CREATE_ROOM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val houseId = data?.getStringExtra("houses_ID_extra_key")!!
                val roomName = data.getStringExtra(CreateRoomFragmentDialog.ROOM_NAME_EXTRA_KEY)
                setupHomePresenter.createRoom(houseId, RoomParam(roomName))
                createRoomFragment?.dismiss()
                createRoomFragment = null
            }
            if (resultCode == Activity.RESULT_CANCELED) createRoomFragment?.dismiss()
        }
    }

    /**
     * Prefixes the message with the stored user id, stamps it with the current time in
     * milliseconds and tags it with this screen, then hands it to the presenter, so it needs
     * daggerInit to have run.
     */
    fun sendLog(message: String, methodName: String) {
        val currentTimestamp = GregorianCalendar.getInstance().timeInMillis
        val message = "[userId: ${context?.getUserId()}] ${message}"
        setupHomePresenter.sendLogs(LogEntry(currentTimestamp, 4, message,
                "Onboarding", "SetupHomeFragment", methodName, ""))
    }

    /**
     * Injection must come before setView, which needs the injected presenter.
     */
    private fun daggerInit() {
        setupHomeComponent?.inject(this)
        setupHomePresenter.setView(this)
    }

    /**
     * Each home callback receives tmpHome as the model to continue with; room selection passes the
     * id and name found at the same list index.
     */
    interface SetupHomeFragmentListener {
        fun onChoosePhotoClick(home: HomeModel, imageUri: String)
        fun onHomeAddClick(home: HomeModel)
        fun onHomeBackClick(home: HomeModel)
        fun onRoomChoseClick(roomId: String, roomName: String)
    }

    companion object {
        val ROOM_KEY = "roomkey"
        val HOME_NAME_KEY = "homenamekey"
        val HOME_ID_KEY = "homeidkey"
        val IMAGE_KEY = "imagekey"
        val TYPE_KEY = "typekey"
        val TIMEZONE_KEY = "timezonekey"

        val ROOMS_NAMES_KEY = "allROOMSNAMES"
        val ROOMS_IDS_KEY = "allroomsidskey"

        /**
         * Form mode: reads rooms[0], so the model needs at least one room, and it puts no rooms
         * list, which makes onViewCreated build the home form.
         */
        fun newInstance(homeModel: HomeModel) =
                SetupHomeFragment().apply {
                    arguments = Bundle().apply {
                        putString(ROOM_KEY, homeModel.rooms[0].name)
                        putString(HOME_NAME_KEY, homeModel.name)
                        putString(IMAGE_KEY, homeModel.backRes)
                        putString(TIMEZONE_KEY, homeModel.timeZone)
                    }
                }

        /**
         * Room-picker mode: both lists should be the same length, since entries are matched by
         * index, and homeId is needed by the add-room dialog.
         */
        fun newInstance(roomsList: ArrayList<String>, roomsIdsList: ArrayList<String>,
                        homeName: String, homeId: String) =
                SetupHomeFragment().apply {
                    arguments = Bundle().apply {
                        putStringArrayList(ROOMS_NAMES_KEY, roomsList)
                        putStringArrayList(ROOMS_IDS_KEY, roomsIdsList)
                        putString(HOME_NAME_KEY, homeName)
                        putString(HOME_ID_KEY, homeId)
                    }
                }
    }
}
