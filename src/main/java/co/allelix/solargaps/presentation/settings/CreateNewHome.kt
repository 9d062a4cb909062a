/*
 * Drives a screen for setting up a home. It reads an id, name, background URI, time zone and room
 * names from its arguments into a working HomeModel, tmpHome, and keeps that model in step with
 * the form as the user edits it. Time zones come from a raw JSON resource, flattened into two
 * parallel lists: names for the spinner and values stored in the model. New rooms come back from a
 * room dialog through onActivityResult and are added both to tmpHome and to the name list shown in
 * the recycler. Back, background and done actions hand tmpHome to the hosting activity, and the
 * setup steps in onViewCreated must run in their listed order.
 */
package co.allelix.solargaps.presentation.settings

import co.allelix.solargaps.extensions.requireView
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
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
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.content.Intent

import co.allelix.solargaps.R
import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.data.entity.home.HomeModel
import co.allelix.solargaps.data.entity.rest.Location
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.data.entity.timezone.TimeZonesbyGroup
import co.allelix.solargaps.extensions.HOME_IMAGE_CACHE_KEY
import co.allelix.solargaps.extensions.getLastTimezonePosition
import co.allelix.solargaps.extensions.putLastTimezone
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomeFragment
import co.allelix.solargaps.presentation.settings.adapter.RoomListCreateHomeAdapter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.create_new_home.view.*

import java.util.Calendar

/**
 * tmpHome is rebuilt from the arguments each time the view is created, so edits not yet handed to
 * the listener live only in this instance.
 */
class CreateNewHome : Fragment() {


    private val homeId: String? by lazy {
        arguments?.getString(HOME_ID_KEY)
    }
    private val homeName: String? by lazy {
        arguments?.getString(SetupHomeFragment.HOME_NAME_KEY)
    }
    private val imageUri: String? by lazy {
        arguments?.getString(SetupHomeFragment.IMAGE_KEY)
    }
    private val timeZone: String? by lazy {
        arguments?.getString(SetupHomeFragment.TIMEZONE_KEY)
    }
    /**
     * Read only for logging in fillTmpHome.
     */
    private val type: String? by lazy {
        arguments?.getString(SetupHomeFragment.TYPE_KEY)
    }
    /**
     * Room names shown by the recycler; read in onCreateView and appended to in onActivityResult.
     * An empty string as the first entry stands for no rooms yet.
     */
    private var roomsList: ArrayList<String>? = null
    /**
     * Working copy of the home that every listener edits and every activity callback receives;
     * empty strings and an empty byte array mean unset.
     */
    private var tmpHome = HomeModel(
        "",
        "", ArrayList<RoomParam>(),
        Location(0.0f, 0.0f), "", ByteArray(0), ""
    )
    /**
     * Lazy cast of the host activity, so it throws ClassCastException on first use if the activity
     * does not implement the interface.
     */
    val createNewHomeFragmentListener: CreateNewHomeFragmentListener by lazy {
        activity as CreateNewHomeFragmentListener
    }
    /**
     * Assigned only when the add-room action passes validation; onActivityResult dismisses it, so
     * a result must only follow a show.
     */
    lateinit var createRoomFragment: CreateRoomFragmentDialog

    /**
     * Parallel lists filled by initTimeZones: entry i of the names list labels the spinner row
     * whose stored value is entry i of the values list.
     */
    var timeZonesNames = arrayListOf<String>()
    var timeZonesValues = arrayListOf<String>()
    companion object {
        val HOME_KEY = "homekey"
        val HOME_ID_KEY = "homeIdKey"
        val CREATE_ROOM_REQUEST_CODE = 1
        val ROOMS_NAMES_KEY = "allROOMSNAMES"
        val ROOMS_IDS_KEY = "allroomsidskey"
        val IMAGE_KEY = "imagekey"
        val IMAGE_BYTEARRAY_KEY = "image_bytearray_key"
        val TYPE_KEY = "typekey"

        // Stores only the rooms' names in the bundle, e.g. rooms named Kitchen and Hall become the
        // string list [Kitchen, Hall].
        fun newInstance(homeModel: HomeModel): CreateNewHome {
            Log.i("onxHomeModel", "homeModel: $homeModel")
            return CreateNewHome().apply {
                arguments = Bundle().apply {
                    var roomList = arrayListOf<String>()
                    for (room in homeModel.rooms)
                        roomList.add(room.name)
                    putStringArrayList(ROOMS_NAMES_KEY, roomList)
                    putString(HOME_ID_KEY, homeModel.id)
                    putString(SetupHomeFragment.HOME_NAME_KEY, homeModel.name)
                    putString(IMAGE_KEY, homeModel.backRes)
                    putString(SetupHomeFragment.TIMEZONE_KEY, homeModel.timeZone)
                }
            }
        }

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.create_new_home, container, false)
        // Room names are read here under SetupHomeFragment's key, before onViewCreated needs them
        // in fillTmpHome and initRomsRV.
        roomsList = arguments?.getStringArrayList(SetupHomeFragment.ROOMS_NAMES_KEY)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().toolbar_title_tv.text = context?.getString(R.string.setup_home)
        // The zone lists must exist and tmpHome.timeZone must be set from the arguments before the
        // picker chooses its starting row.
        initTimeZones()
        fillTmpHome()
        setUpTimeZonePicker()

        setEditListeners()
        initRomsRV()
    }
    private fun initTimeZones() {
        // A TypeToken gives Gson the full target type to build from the JSON text.
        val userListType = object : TypeToken<TimeZonesbyGroup>() {}.type
        val jsonString = resources.openRawResource(R.raw.time_zones).bufferedReader().use { it.readText() }
        val gson = Gson()
        var timeZonesList:TimeZonesbyGroup = gson.fromJson(jsonString, userListType)

        // Clearing first keeps the lists from doubling when the view is created again on the same
        // instance.
        timeZonesNames.clear()
        timeZonesValues.clear()

        for(group in timeZonesList.groupsList){
            for(zone in group.zones){
                timeZonesNames.add(zone.name)
                timeZonesValues.add(zone.value)
            }

        }
    }

    private fun setUpTimeZonePicker() {
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, timeZonesNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        requireView().findViewById<Spinner>(R.id.time_zone_spinner).adapter = adapter
        // An empty zone means none was passed in, so the device zone is chosen and written back at
        // once. Otherwise the house zone is looked up, falling back to the last position saved in
        // preferences when it is not in the list.
        if(tmpHome.timeZone == ""){
            //  timeZone is empty
            requireView().findViewById<Spinner>(R.id.time_zone_spinner).setSelection(getSystemTimezonePosition())
            tmpHome.timeZone = timeZonesValues[requireView().findViewById<Spinner>(R.id.time_zone_spinner).selectedItemPosition]
        } else{
            // timeZone is selected

            if (getHouseTimezonePosition(tmpHome.timeZone) != -1)
                requireView().findViewById<Spinner>(R.id.time_zone_spinner).setSelection(getHouseTimezonePosition(tmpHome.timeZone))
            else
                requireView().findViewById<Spinner>(R.id.time_zone_spinner).setSelection(context?.getLastTimezonePosition()!!)
        }
        // skips the selection event fired when the listener is first attached
        var isUserAbleToChoose = false
        requireView().findViewById<Spinner>(R.id.time_zone_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(arg0: AdapterView<*>) {
                // Keeps tmpHome on the spinner's current row when the selection goes away.
                tmpHome.timeZone = timeZonesValues[requireView().findViewById<Spinner>(R.id.time_zone_spinner).selectedItemPosition]
                Log.i("timezoneTag", "nothing selected, timeZone: ${tmpHome.timeZone}" )
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if(isUserAbleToChoose){
                    Log.i("timezoneTag", "currentTimezone: ${tmpHome.timeZone}")

                    // The chosen position is saved, so a later home whose zone is not in the list
                    // starts from it.
                    context?.putLastTimezone(position)
                    tmpHome.timeZone = timeZonesValues[position]

                }
                isUserAbleToChoose= true
            }
        }

    }

    /**
     * Linear search returning the first matching index, or -1 when none matches. A match is also
     * saved as the last position, so each of the two calls in setUpTimeZonePicker writes it.
     */
    private fun getHouseTimezonePosition(houseTimeZone: String?): Int {
        Log.i("timezoneTag", "HouseTimezone: $houseTimeZone")
        timeZonesValues.forEachIndexed {
            index, timeZone ->
            if(timeZone == houseTimeZone){
                Log.i("timezoneTag", "true")
                context?.putLastTimezone(index)
                return index
            }
        }
        return -1
    }


    /**
     * Compares each value with the ID of the default TimeZone, so a match needs a value in exactly
     * that form. Without a match it returns 0, and the first list entry becomes the home's zone.
     */
    private fun getSystemTimezonePosition(): Int {
        val cal = Calendar.getInstance()
        Log.i("timezoneTag", "SystemTimezone: ${cal.timeZone}")
        timeZonesValues.forEachIndexed {
            index, timeZone ->
            if(timeZone == Calendar.getInstance().timeZone.id.toString()){
                Log.i("timezoneTag", "true")
                context?.putLastTimezone(index)
                return index
            }
        }
        return 0
    }

    private fun initRomsRV() {
        // Expects at least one entry. The list and its title are shown only when the first name is
        // not empty; otherwise they keep the layout's visibility until a room is added.
        if (roomsList!![0] != "") {
            requireView().findViewById<TextView>(R.id.list_of_rooms_title).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.create_home_rooms_list_rv).visibility = View.VISIBLE
        }
        requireView().findViewById<RecyclerView>(R.id.create_home_rooms_list_rv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter is given roomsList, which onActivityResult later appends to before calling
        // notifyDataSetChanged.
        requireView().findViewById<RecyclerView>(R.id.create_home_rooms_list_rv).adapter = RoomListCreateHomeAdapter(roomsList!!, context!!, View.OnClickListener { v ->
            val holder = v.tag
        })
    }

    private fun setEditListeners() {
        requireView().create_new_home_name_edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The name is copied on every keystroke, so tmpHome already holds the current text
                // when back or background is tapped.
                tmpHome.name = s.toString()
            }
        })



        requireView().create_home_add_room_group.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (validateHomeName()) {
                    Log.i("createRoom", "create room btn clicked")
                    // The room dialog opens only once the home has a name. This fragment is set as
                    // its target, so the result arrives in onActivityResult under
                    // CREATE_ROOM_REQUEST_CODE.
                    createRoomFragment = CreateRoomFragmentDialog.newInstance(arrayListOf(requireView().create_new_home_name_edit.text.toString()),
                        arrayListOf(" "), " ")
                    createRoomFragment.setTargetFragment(this@CreateNewHome, CREATE_ROOM_REQUEST_CODE)
                    createRoomFragment.show(fragmentManager, "CreateRoomFragmentDialog")

                }else Toast.makeText(context, resources.getString(R.string.first_home_empty_name_error), Toast.LENGTH_SHORT).show()
            }
        })
        requireView().create_home_background_group.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.i("createHome", "homeName: ${tmpHome.name}")
                createNewHomeFragmentListener.onChooseBackgroundClick(tmpHome)
                hideKeyboard()
            }
        })
        requireView().toolbar_done_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // && stops at the first failing check, so only one error is reported per tap. This
                // fragment never enables the done button again once it is disabled.
                if (validateHomeName() && validateImage() && validateRoomsList()) {
                    requireView().toolbar_done_tv.isEnabled = false
                    requireView().progress_bar.visibility = View.VISIBLE
                    createNewHomeFragmentListener.onHomeCreateDoneClick(tmpHome)
                }
                hideKeyboard()
            }
        })
        requireView().toolbar_back_btn_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                createNewHomeFragmentListener.onHomeBackClick(tmpHome)
                hideKeyboard()
            }
        })

        requireView().create_new_home_name_edit.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Gaining focus clears any error. Leaving the field blank, or with spaces only,
                // shows the invalid-name error right away.
                if (hasFocus) {
                    requireView().create_new_home_name_input_layout.isErrorEnabled = false
                } else if (requireView().create_new_home_name_edit.text.toString().trim() == "") {
                    requireView().create_new_home_name_input_layout.isErrorEnabled = true
                    requireView().create_new_home_name_input_layout.error = resources.getString(R.string.name_invalid)
                }

            }
        })
    }


    fun validateHomeName(): Boolean {
        // trim makes a name of only spaces count as empty. The error text goes on the edit text,
        // while the layout's error mode is switched on.
        if (requireView().create_new_home_name_edit.text.toString().trim() == "") {
            requireView().create_new_home_name_input_layout.isErrorEnabled = true
            requireView().create_new_home_name_edit.error = resources.getString(R.string.name_invalid)
            return false
        } else {
            requireView().create_new_home_name_edit.setTextColor(ContextCompat.getColor(context!!, R.color.edit_grey))
            requireView().create_new_home_name_input_layout.isErrorEnabled = false
            return true
        }
    }

    fun validateImage(): Boolean {
        // Fails only when both the URI and the byte array are empty, so either one alone counts as
        // a background.
        if (tmpHome.backRes == "" && tmpHome.backResByteArray.contentEquals(ByteArray(0))) {
            Toast.makeText(context, resources.getString(R.string.first_home_empty_back_error), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun hideKeyboard() {
        // The window token comes from whichever view holds focus; with no focused view, nothing is
        // hidden.
        val view = activity?.currentFocus
        if (view != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun validateRoomsList(): Boolean {
        return if(tmpHome.rooms.size!= 0){
            true
        } else true
    }

    fun fillTmpHome() {
        // Every field is reset from the arguments, with null mapped to an empty string.
        tmpHome.id = homeId ?: ""
        tmpHome.name = homeName ?: ""
        var roomList = arrayListOf<RoomParam>()
        roomsList?.forEach { roomList.add(RoomParam(it ?: "")) }
        tmpHome.rooms = roomList
        tmpHome.backRes = imageUri ?: ""
        if (tmpHome.backRes == "") {
            // default background drawable resource id
            tmpHome.backRes = "android.resource://" + R::class.java.`package`.name + "/" + R.drawable.house
        }
        tmpHome.timeZone = timeZone ?: ""

        Log.i("onxHomeModel", "name: $homeName  rooms:$roomList backType:$type backres:$imageUri, timeZone: $timeZone")
        if (tmpHome.name != "")
            requireView().create_new_home_name_edit.setText(tmpHome.name)
        if (tmpHome.backRes != "") {
            // The bitmap is decoded synchronously on the calling thread through the content
            // resolver.
            requireView().findViewById<ImageView>(R.id.create_home_background_img).setImageBitmap(MediaStore.Images.Media.getBitmap(activity?.contentResolver, Uri.parse(tmpHome.backRes)))
        } else {
            if(getBitmapFromCache() != null)
                requireView().findViewById<ImageView>(R.id.create_home_background_img).setImageBitmap(getBitmapFromCache())
        }
    }

    private fun getBitmapFromCache(): Bitmap? {
        // The application must be GapsApp; its image cache is looked up under
        // HOME_IMAGE_CACHE_KEY.
        var cach = activity!!.application as GapsApp
        return cach.cacheImage.getBitmapFromCache(HOME_IMAGE_CACHE_KEY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CREATE_ROOM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Log.v("createRoom", "onActivityResult, data: $data")
                // The dialog must put a roomName extra; a missing one throws here.
                val roomName = data?.getStringExtra("roomName")!!
                // This local list shadows the roomsList field, which is reached below as
                // this.roomsList.
                var roomsList = arrayListOf<RoomParam>()

                // A first room with an empty name is the placeholder, so it is replaced rather
                // than kept. For example, rooms [""] plus Kitchen give [Kitchen], while [Hall]
                // plus Kitchen give [Hall, Kitchen]; the name list gets the same change.
                if (tmpHome.rooms[0].name == "") {
                    Log.v("createRoom", "onActivityResult, roomList: ${this.roomsList}")
                    this.roomsList?.clear()
                    roomsList.add(RoomParam(roomName))
                    tmpHome.rooms = roomsList
                    this.roomsList?.add(roomName)
                } else {
                    tmpHome.rooms.forEach { roomsList.add(it) }
                    roomsList.add(RoomParam(roomName))
                    tmpHome.rooms = roomsList
                    this.roomsList?.add(roomName)
                }


                // Both lists have changed by now, so the adapter is refreshed and the views are
                // shown even if initRomsRV left them hidden.
                requireView().findViewById<RecyclerView>(R.id.create_home_rooms_list_rv).adapter!!.notifyDataSetChanged()
                requireView().list_of_rooms_title.visibility = View.VISIBLE
                requireView().create_home_rooms_list_rv.visibility = View.VISIBLE
                createRoomFragment.dismiss()
            }
            // A cancelled dialog is closed without touching the rooms.
            if (resultCode == Activity.RESULT_CANCELED) {
                createRoomFragment.dismiss()
            }
        }
    }

    /**
     * Each callback receives tmpHome itself, so the activity sees the form's latest values.
     */
    interface CreateNewHomeFragmentListener {
        fun onHomeBackClick(homeModel: HomeModel)
        fun onHomeCreateDoneClick(homeModel: HomeModel)
        fun onChooseBackgroundClick(homeModel: HomeModel)
    }
}
