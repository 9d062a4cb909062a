/*
 * Shows a form for creating or editing a window-blind scene and sends the result to the host
 * activity. The scene arrives as a parcelable TmpScene in the fragment arguments, and
 * onViewCreated copies its fields into mutable current* fields and binds them to the views. Clicks
 * and checkbox changes update those fields. Opening the blinds, tilt or roll screens hands a
 * freshly built TmpScene to the listener so the unsaved edits travel with it. Done validates the
 * form, then builds a SceneParam from the fields and from the live checkbox, switch and toggle
 * states. The trigger time is held as a "yyyy-MM-dd'T'HH:mm:ssZ" string and shown through mapTime,
 * and the repeat weekdays are held as 1-based positions.
 */
package co.allelix.solargaps.presentation.settings

import co.allelix.solargaps.extensions.requireView
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.dashboard.TmpScene
import co.allelix.solargaps.data.entity.rest.Action
import co.allelix.solargaps.data.entity.rest.TriggerParam
import co.allelix.solargaps.data.entity.rest_post.Relations
import co.allelix.solargaps.data.entity.rest_post.SceneParam
import co.allelix.solargaps.extensions.removeDuplicate
import co.allelix.solargaps.presentation.settings.adapter.BlindsInSceneAdapter

import com.nex3z.togglebuttongroup.MultiSelectToggleGroup
import com.nex3z.togglebuttongroup.button.CircularToggle

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * The host activity must implement CreateSceneFragmentListener, and the fragment must be built
 * with newInstance, because both the listener and the scene model are resolved lazily from the
 * activity and the arguments.
 */
class CreateNewSceneFragment : Fragment() {

    /**
     * Resolved on first use by casting the host activity, so a host that does not implement the
     * interface fails at the first click that reaches the listener.
     */
    val fragmentListener by lazy { activity as CreateSceneFragmentListener }
    /**
     * Read lazily from the arguments and force-cast, so a fragment created without a TmpScene
     * under SCENE_MODEL_KEY throws the first time tmpScene is touched, which is already in
     * onCreateView's log call.
     */
    val tmpScene: TmpScene by lazy { arguments?.getParcelable<TmpScene>(SCENE_MODEL_KEY) as TmpScene }
    /**
     * Null only when there are no arguments at all, because Bundle.getBoolean returns false for a
     * missing key; onViewCreated unwraps it with !!.
     */
    val isSceneEditing: Boolean? by lazy { arguments?.getBoolean(IS_SCENE_EDITING_KEY) }

    /**
     * These initial values are placeholders: onViewCreated overwrites every current* field from
     * tmpScene before any listener can read them, so the -80 tilt, for example, is never used.
     */
    private var currentImg = R.drawable.me
    /**
     * Holds either "", a string from tmpScene.date, or a value written with the
     * "yyyy-MM-dd'T'HH:mm:ssZ" pattern in the device zone, which is 24 characters long, such as a
     * date and time followed by "+0300".
     */
    var currentTime = ""
    private var houseTimeZone = ""
    private var currentName = ""
    private var currentTilt = -80
    private var currentRoll = 100
    private var currentIsTilt = false
    private var currentIsRoll = false
    private var currentIsMaxEf = false //active max
    private var currentIsTime = false
    /**
     * A selected entry of "-1" stands for the whole home; buildSceneParam and getListForRv test
     * for it before treating entries as blind serials.
     */
    private var currentBlinds = ArrayList<String>()
    private var currentRooms = ArrayList<String>()
    /**
     * Weekday positions where 1 is Monday and 7 is Sunday, following the order of getIds.
     */
    private var currentRecurence = ArrayList<Int>()

    private var adapter: BlindsInSceneAdapter? = null
    private var dialog: AlertDialog? = null
    /**
     * Kept in a field so onPause can dismiss a validation message that is still showing.
     */
    private var sb: Snackbar? = null


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.create_new_scene_fragment, container, false)
        Log.i("onxSceneCreate", "get blinds ${tmpScene.listAllBlinds}")
        Log.i("onxSceneEdit", "get scene ${tmpScene.name}")
        return root
    }

    /**
     * Copies the scene into the fields, fills the views and wires every listener. Initial view
     * states are set before their listeners are attached, so restoring them does not fire the
     * change logic.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only an edited scene gets a delete action and shows its own name as the title; a new
        // scene keeps the layout's title.
        if (isSceneEditing!!) {
            requireView().findViewById<TextView>(R.id.tvSettingsDeleteScene).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.create_scene_title_tv).text = tmpScene.name
        } else {
            requireView().findViewById<TextView>(R.id.tvSettingsDeleteScene).visibility = View.GONE
        }

        Log.i("onxTestScenes", "tmpScene: $tmpScene")
        // Null fields in the incoming scene fall back to defaults: the "me" icon, an empty time,
        // tilt 0 and roll 100.
        currentImg = tmpScene.icon ?: R.drawable.me
        currentTime = tmpScene.date ?: ""
        houseTimeZone = tmpScene.timeZone ?: ""
        currentName = tmpScene.name ?: ""
        currentTilt = tmpScene.tilt ?: 0
        currentRoll = tmpScene.rooll ?: 100
        currentIsTilt = tmpScene.isTilt
        currentIsRoll = tmpScene.isRoll
        currentIsTime = tmpScene.isTime
        currentBlinds = tmpScene.listBlindsSerials ?: ArrayList()
        currentRooms = tmpScene.listRoomsSerials
        currentRecurence = tmpScene.listRecurrence ?: ArrayList()
        currentIsMaxEf = tmpScene.isMaxEf

        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            fragmentListener.onCreateSceneBackClick()
        }
        requireView().findViewById<ImageView>(R.id.create_scene_img).setOnClickListener {
            addIconAlert()
        }

        requireView().findViewById<ImageView>(R.id.create_scene_img).setImageResource(currentImg)
        requireView().findViewById<TextInputEditText>(R.id.create_scene_name_edit).setText(currentName)
        requireView().findViewById<TextView>(R.id.tvSettingsDeleteScene).setOnClickListener {
            onDeleteSceneButtonClicked()
        }

        // A time that mapTime cannot render, which includes anything shorter than 9 characters,
        // leaves the placeholder scene_time text on the label.
        if (mapTime(currentTime) != "") {
            requireView().findViewById<TextView>(R.id.scene_time_switch_title_tv).text =
                    mapTime(currentTime)
        } else {
            requireView().findViewById<TextView>(R.id.scene_time_switch_title_tv).text =
                    resources.getString(R.string.scene_time)
        }
        requireView().findViewById<TextView>(R.id.scene_time_switch_title_tv).setOnClickListener {
            timePicker()
        }
        requireView().findViewById<View>(R.id.add_blind_area).setOnClickListener {
            fragmentListener.onAddBlinClick(buildTmpScene())
        }
        Log.i("onTilt", "tilt in create scene $currentTilt")
        requireView().findViewById<TextView>(R.id.tilt_by_percent_tv).text =
                TiltFragment.getNearestForScene(currentTilt).toString()
        requireView().findViewById<TextView>(R.id.roll_out_percent_tv).text = currentRoll.toString()
        // These assignments run before the checkbox listeners below exist, so a restored scene
        // keeps its checks as stored and the mutual clearing is not applied to it.
        requireView().findViewById<CheckBox>(R.id.tilt_by_check).isChecked = currentIsTilt
        requireView().findViewById<CheckBox>(R.id.roll_out_check).isChecked = currentIsRoll
        requireView().findViewById<CheckBox>(R.id.max_ef_check).isChecked = currentIsMaxEf
        // Max efficiency excludes tilt and roll: checking it clears both fields and unchecks both
        // boxes. Those unchecks fire the tilt and roll listeners with false, which only clear
        // their own fields. Unchecking max leaves tilt and roll alone.
        requireView().findViewById<CheckBox>(R.id.max_ef_check)
                .setOnCheckedChangeListener { _, isChecked ->
                    currentIsMaxEf = isChecked
                    if (currentIsMaxEf) {
                        currentIsRoll = false
                        currentIsTilt = false
                        requireView().findViewById<CheckBox>(R.id.tilt_by_check).isChecked = false
                        requireView().findViewById<CheckBox>(R.id.roll_out_check).isChecked = false
                    }
                }

        // Checking tilt unchecks max efficiency. The resulting max listener call carries false, so
        // it does not clear tilt again.
        requireView().findViewById<CheckBox>(R.id.tilt_by_check)
                .setOnCheckedChangeListener { _, isChecked ->
                    currentIsTilt = isChecked
                    if (currentIsTilt) {
                        currentIsMaxEf = false
                        requireView().findViewById<CheckBox>(R.id.max_ef_check).isChecked = false
                    }
                }

        requireView().findViewById<CheckBox>(R.id.roll_out_check)
                .setOnCheckedChangeListener { _, isChecked ->
                    currentIsRoll = isChecked
                    if (currentIsRoll) {
                        currentIsMaxEf = false
                        requireView().findViewById<CheckBox>(R.id.max_ef_check).isChecked = false
                    }
                }
        // The tilt and roll screens, like the add-blinds screen, receive a snapshot from
        // buildTmpScene rather than the original argument, so name, icon, time and selection edits
        // made here are carried along.
        requireView().findViewById<View>(R.id.tilt_area).setOnClickListener {
            fragmentListener.onTiltClick(buildTmpScene())
        }
        requireView().findViewById<View>(R.id.roll_area).setOnClickListener {
            fragmentListener.onRollClick(buildTmpScene())
        }

        // The switch is restored before setUpTimeSwitch attaches its listener; in the other order,
        // restoring a checked switch would overwrite currentTime with the current moment.
        requireView().findViewById<Switch>(R.id.scene_time_switch_btn).isChecked =
                currentIsTime
        if (currentIsTime) {
            requireView().findViewById<View>(R.id.repeat).visibility = View.VISIBLE
        }
        setupRv()
        initRecurencePicker()
        setUpDoneClick()
        setUpTimeSwitch()
    }

    private fun onDeleteSceneButtonClicked() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setMessage(resources.getString(R.string.you_sure_u_want_delete_scene)).setCancelable(true)
            .setPositiveButton(resources.getString(R.string.ok)) { _, i ->
                if (i == -1) {
                    // The which argument of -1 is DialogInterface.BUTTON_POSITIVE. Only the OK
                    // button passes the scene id to the listener, and cancel just closes the
                    // dialog.
                    fragmentListener.onDeleteSceneClick(tmpScene.sceneId)
                }
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }

        builder.create().show()
    }

    /**
     * Turns a stored scene time into label text, or returns "" when the input is shorter than 9
     * characters. Parsing uses the full "yyyy-MM-dd'T'HH:mm:ssZ" pattern, so any longer text that
     * does not match makes SimpleDateFormat.parse throw ParseException.
     */
    fun mapTime(sceneTime: String): String {
        val formatTime: SimpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ",
                requireContext().resources.configuration.locale
        )
        formatTime.timeZone = TimeZone.getTimeZone("UTC")

        return if (sceneTime.length < 9) {
            ""
        } else {
            // Input that contains "2000" or is exactly 20 characters long gets only "HH:mm". A
            // 20-character value is the 19-character date-time followed by a literal "Z", and the
            // pattern's Z field cannot parse that letter, so it is first replaced by a numeric
            // offset.
            if (sceneTime.contains("2000") ||
                    (sceneTime.length == 20)
            ) {
                val zoneOffset: String
                // The zone offset is taken from the house zone when its display name matches the
                // device zone's, and from UTC otherwise.
                if (TimeZone.getTimeZone(houseTimeZone).displayName == Calendar.getInstance().timeZone.displayName) {
                    val timeZone = TimeZone.getTimeZone(houseTimeZone)
                    val gCal = GregorianCalendar(timeZone)
                    // Formatting now with the full pattern yields 19 characters of date and time
                    // followed by the offset, so substring(19) keeps only the offset, such as
                    // "+0000" for UTC.
                    zoneOffset = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", requireContext().resources.configuration.locale)
                            .apply { setTimeZone(timeZone) }.format(gCal.time).substring(19)
                } else {
                    val timeZone = TimeZone.getTimeZone("UTC")
                    val gCal = GregorianCalendar(timeZone)
                    zoneOffset = formatTime.format(gCal.time).substring(19)
                }

                val newSdf = SimpleDateFormat("HH:mm", requireContext().resources.configuration.locale)
                // replace swaps every "Z" in the text, and in this format only the trailing one is
                // a Z. The resulting instant is then printed as hours and minutes in the device's
                // default zone.
                val resultTime = newSdf.format(formatTime.parse(sceneTime.replace("Z", zoneOffset)))
                resultTime
            } else {
                // Every other input, such as the 24-character values this fragment writes itself,
                // is shown as weekday and time, for example "Mon, 09:30" in an English locale.
                val newSdf = SimpleDateFormat("EE, HH:mm", requireContext().resources.configuration.locale)
                val resultTime = newSdf.format(formatTime.parse(sceneTime))
                resultTime
            }
        }
    }

    /**
     * Validation failure shows a snackbar from isValid and sends nothing. On success the progress
     * bar is shown and the built SceneParam goes to the listener with the scene id, which
     * identifies the scene for an edit.
     */
    private fun setUpDoneClick() {
        requireView().findViewById<TextView>(R.id.done_button).setOnClickListener {
            if (isValid()) {
                val sceneParam = buildSceneParam()
                requireView().findViewById<ProgressBar>(R.id.progress_bar_creating).visibility =
                        View.VISIBLE
                Log.i("onxSceneCreate", sceneParam.toString())
                fragmentListener.onDoneClick(sceneParam, tmpScene.sceneId)
            }
        }
    }

    /**
     * Max efficiency produces an action with no tilt or roll and the "MAX_EFFICIENCY" type.
     * Otherwise tilt and roll are each included only when their box is checked, and an unchecked
     * one is sent as null with an empty type.
     */
    private fun buildAction(): Action {
        return if (currentIsMaxEf) {
            Action(null, null, "MAX_EFFICIENCY")
        } else {
            // The values come from the tmpScene argument, not from currentTilt or currentRoll;
            // only the checkbox state is read live.
            val tilt =
                    if (requireView().findViewById<CheckBox>(R.id.tilt_by_check).isChecked)
                        tmpScene.tilt
                    else
                        null
            val roll =
                    if (requireView().findViewById<CheckBox>(R.id.roll_out_check).isChecked)
                        tmpScene.rooll
                    else
                        null
            Action(tilt, roll, "")
        }
    }

    /**
     * Assembles the request from the name field, the blind and room relations, the action, the
     * time trigger and the icon name.
     */
    private fun buildSceneParam(): SceneParam {
        val name = requireView().findViewById<TextInputEditText>(R.id.create_scene_name_edit).text.toString()
        // With the "-1" whole-home entry selected, both lists are sent empty and isAllHome is
        // true; otherwise blinds and rooms are derived from the selected serials.
        val blinds = if (currentBlinds.contains("-1")) emptyList() else getBlindsFromCurrentBlinds()
        val rooms = if (currentBlinds.contains("-1")) emptyList() else getRoomsFromCurrentBlinds()
        val isAllHome = currentBlinds.contains("-1")
        val relations = Relations(blinds, rooms, isAllHome)
        val action = buildAction()
        val isTime = requireView().findViewById<Switch>(R.id.scene_time_switch_btn).isChecked
        // A trigger carries a time only when the switch is on and currentTime is not the
        // placeholder label text. Its repeat days are read from the toggle group at this moment,
        // not from currentRecurence.
        val triggers =
                if (!isTime)
                    TriggerParam("", emptyList(), false)
                else {
                    if (currentTime == resources.getString(R.string.scene_time))
                        TriggerParam("", emptyList(), false)
                    else
                        TriggerParam(currentTime, getRecurence(), false)
                }
        // The icon travels as a string resource value, mapped back to a drawable by
        // getImageIdByString.
        val imageName = getImageStringById(requireContext(), currentImg)

        return SceneParam(name, relations, action, triggers, imageName)
    }

    /**
     * Turning the switch on shows the repeat row and sets the trigger to the current moment.
     * Turning it off hides the row, clears the time and restores the placeholder label.
     */
    private fun setUpTimeSwitch() {
        requireView().findViewById<Switch>(R.id.scene_time_switch_btn)
                .setOnCheckedChangeListener { _, isChecked ->
                    requireView().findViewById<View>(R.id.repeat).visibility =
                            if (isChecked)
                                View.VISIBLE
                            else
                                View.GONE
                    if (isChecked) {
                        val formatTime = SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ssZ",
                                resources.configuration.locale
                        )
                        // Formatted in the device zone, so currentTime becomes a 24-character
                        // value ending in a numeric offset, which mapTime renders as weekday and
                        // time unless the text contains "2000".
                        currentTime = formatTime.format(Calendar.getInstance().time)
                        requireView().findViewById<TextView>(R.id.scene_time_switch_title_tv).text =
                                mapTime(currentTime)
                        currentIsTime = isChecked
                        Log.i("sceneTime", "isChecked, time: $currentTime")
                    } else {
                        requireView().findViewById<TextView>(R.id.scene_time_switch_title_tv).text =
                                resources.getString(R.string.scene_time)
                        currentTime = ""
                        currentIsTime = isChecked
                    }
                }
    }

    /**
     * listAllBlinds maps a blind serial to its room serial, and listAllRooms maps a room serial to
     * its name. Each selected blind contributes its room serial when that room is a known room.
     */
    private fun getRoomsFromCurrentBlinds(): List<String> {
        val blindsInRooms = ArrayList<String>()
        currentBlinds.forEach {
            Log.i("onxBlindsInScene",
                    "current blind $it  ${tmpScene.listAllRooms[it]}")
            // Blinds whose room is not in listAllRooms, and serials missing from listAllBlinds
            // such as "-1", add no room.
            if (tmpScene.listAllRooms[tmpScene.listAllBlinds[it]] != null) {
                blindsInRooms.add(tmpScene.listAllBlinds[it]!!)
            }
        }

        // Two blinds in the same room produce that room serial twice before the removeDuplicate
        // call.
        return blindsInRooms.removeDuplicate()
    }

    /**
     * Keeps, in selection order, only the selected serials that listAllBlinds knows.
     */
    private fun getBlindsFromCurrentBlinds(): List<String> {
        val blindsInRooms = ArrayList<String>()
        currentBlinds.forEach {
            Log.i("onxBlindsInScene", "current blind $it  ${tmpScene.listAllBlinds[it]}")
            if (tmpScene.listAllBlinds[it] != null) {
                blindsInRooms.add(it)
            }
        }

        return blindsInRooms
    }

    /**
     * Returns true only when the name is not empty, at least one blind entry is selected and at
     * least one of tilt, roll or max efficiency is checked. The message gathers one line per
     * missing part; an empty name with no action checked, for example, lists both "scene name" and
     * "action".
     */
    private fun isValid(): Boolean {
        var error = "You need to add:"
        if (requireView().findViewById<TextInputEditText>(R.id.create_scene_name_edit).text.toString() == "")
            error += "\n scene name"
        if (currentBlinds.isEmpty())
            error += "\n some blinds"
        if ((!requireView().findViewById<CheckBox>(R.id.tilt_by_check).isChecked) &&
                (!requireView().findViewById<CheckBox>(R.id.roll_out_check).isChecked) &&
                (!requireView().findViewById<CheckBox>(R.id.max_ef_check).isChecked)
        )
            error += "\n action (tilt, roll or max efficiency)"
        // Both failure branches show the same accumulated message, and it is stored in sb so
        // onPause can dismiss it.
        return if (!(requireView().findViewById<TextInputEditText>(R.id.create_scene_name_edit).text.toString() == "") &&
                !currentBlinds.isEmpty()
        ) {
            if (requireView().findViewById<CheckBox>(R.id.tilt_by_check).isChecked
                    || requireView().findViewById<CheckBox>(R.id.roll_out_check).isChecked
                    || requireView().findViewById<CheckBox>(R.id.max_ef_check).isChecked
            ) {
                true
            } else {
                sb =
                        Snackbar.make(requireView(), error, Snackbar.LENGTH_LONG).setAction("Ok") {}
                sb?.show()
                false
            }
        } else {
            sb =
                    Snackbar.make(requireView(), error, Snackbar.LENGTH_LONG)
                            .setAction("Ok") {}
            sb?.show()
            false
        }

    }

    /**
     * Rebuilds the list adapter from getListForRv. The row click handler removes the serial in the
     * clicked view's tag from tmpScene.listBlindsSerials and then calls this method again to
     * redraw the list.
     */
    private fun setupRv() {
        adapter = BlindsInSceneAdapter(requireContext(), getListForRv(), View.OnClickListener {
            // A row whose tag is not a String makes this cast throw ClassCastException.
            val serial = it.tag as String
            tmpScene.listBlindsSerials.remove(serial)
            setupRv()
        })
        requireView().findViewById<RecyclerView>(R.id.add_blinds_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.add_blinds_rv).layoutManager =
                LinearLayoutManager(requireContext())
    }

    /**
     * Produces (label, serial) rows grouped by room in listAllRooms order. A room header row has
     * an empty serial and is followed by either one "All <room> blinds" row carrying the room
     * serial or one row for each selected blind in that room.
     */
    private fun getListForRv(): MutableList<Pair<String, String>> {
        val listRes = ArrayList<Pair<String, String>>()
        tmpScene.listAllRooms.forEach {
            val roomSerial = it.key
            val roomName = it.value
            // A whole-home selection returns a single row as soon as the first room is visited, so
            // an empty listAllRooms yields an empty list even then.
            if (currentBlinds.contains("-1")) {
                listRes.add(Pair("All Home blinds", "-1"))
                return listRes
            } else {
                if (roomName == "testrom") {
                    print("zzaza")
                }
                // Rooms with no whole-room selection and no selected blinds get no rows at all.
                if (currentRooms.contains(roomSerial) || getBlindsForRoom(roomSerial).isNotEmpty()) {
                    listRes.add(Pair(roomName, ""))
                }
                // A selected whole room takes priority: its individual blinds are not listed, even
                // if some are also selected.
                if (currentRooms.contains(roomSerial)) {
                    listRes.add(Pair("All $roomName blinds", roomSerial))
                } else {
                    if (getBlindsForRoom(roomSerial).isNotEmpty()) {
                        getBlindsForRoom(roomSerial).forEach {
                            listRes.add(it)
                        }
                    }
                }
            }
        }
        return listRes
    }

    /**
     * Collects the selected blinds whose room serial equals serial, numbered from 1 in selection
     * order. For example, two selected blinds in a room named "Kitchen" give ("Kitchen 1", first
     * serial) and ("Kitchen 2", second serial).
     */
    private fun getBlindsForRoom(serial: String): List<Pair<String, String>> {
        val list = ArrayList<Pair<String, String>>()
        var counter = 1
        currentBlinds.forEach {
            if (tmpScene.listAllBlinds[it] != null) {
                val curRoomKey = tmpScene.listAllBlinds[it]!!
                if (curRoomKey == serial) {
                    // The !! holds only for room serials present in listAllRooms; getListForRv
                    // passes only such keys.
                    val itemName = "${tmpScene.listAllRooms[serial]!!} $counter"
                    list.add(Pair(itemName, it))
                    counter++
                }
            }
        }
        return list
    }

    /**
     * Snapshots the current edits into a new TmpScene for the next screen. The name is read from
     * the text field rather than from currentName, so typing that has not been saved is kept.
     */
    private fun buildTmpScene(): TmpScene {
        return TmpScene(tmpScene.sceneId,
                tmpScene.listAllBlinds,
                tmpScene.listAllRooms,
                currentRooms,
                currentBlinds,
                currentTilt,
                currentRoll,
                currentIsTilt,
                currentIsRoll,
                currentTime,
                houseTimeZone,
                currentRecurence,
                currentIsTime,
                currentImg,
                requireView().findViewById<TextInputEditText>(R.id.create_scene_name_edit).text.toString(),
                currentIsMaxEf)
    }

    /**
     * Chains a date picker that opens on today into a 24-hour time picker that starts at 00:00.
     * Only completing both dialogs changes currentTime; cancelling either leaves it as it was.
     */
    private fun timePicker() {
        val formatTime = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ",
                resources.configuration.locale
        )
        val myCal: Calendar = Calendar.getInstance()
        // The calendar starts at the current moment, so seconds and milliseconds are kept from
        // when the picker opened while the pickers overwrite the date, hour and minute.
        var dateAndTime: Calendar = Calendar.getInstance()
        val d =
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    dateAndTime.set(Calendar.YEAR, year)
                    dateAndTime.set(Calendar.MONTH, monthOfYear)
                    dateAndTime.set(Calendar.DATE, dayOfMonth)
                    TimePickerDialog(
                            context,
                            { _, hourOfDay, minute ->
                                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
                                dateAndTime.set(Calendar.MINUTE, minute)
                                // The picked moment is written with the device zone's offset and
                                // shown through mapTime. The time switch is not changed here.
                                currentTime = formatTime.format(dateAndTime.time)
                                Log.i("onxSceneCreate", "currentTime after picker: $currentTime")
                                requireView().findViewById<TextView>(R.id.scene_time_switch_title_tv).text =
                                        mapTime(
                                                currentTime
                                        )
                            },
                            0,
                            0,
                            true
                    ).show()
                }
        DatePickerDialog(
                requireContext(), d,
                myCal.get(Calendar.YEAR), myCal.get(Calendar.MONTH), myCal.get(Calendar.DATE)
        ).show()
    }

    /**
     * Shows the icon chooser. The click listeners are attached before the dialog exists, which
     * works because they read the dialog field only when clicked, after it has been assigned and
     * shown.
     */
    private fun addIconAlert() {
        val view = LayoutInflater.from(context).inflate(R.layout.scene_images_view, null)
        setClickListenersForIcons(view)

        dialog = AlertDialog.Builder(requireContext())
                .setView(view)
                .create()
        dialog?.show()
    }

    /**
     * Restores the weekday toggles from currentRecurence and then makes every toggle change
     * rewrite it. The restoring check calls run before the listener is attached, so they do not
     * call setRecurense.
     */
    private fun initRecurencePicker() {
        val ids = getIds()

        Log.i("onxTestScenes", "ids: " + ids)
        // A list containing 0 is read as 0-based positions into ids; for example, [0, 4] checks
        // Monday and Friday.
        if (currentRecurence.contains(0)) {
            currentRecurence.forEach {
                Log.i("onxTestScenes", "ids[$it]")
                requireView().findViewById<MultiSelectToggleGroup>(R.id.group_weekdays).check(ids[it])
            }
        } else {
            // The usual 1-based list is shifted down by one; for example, [1, 5] also checks
            // Monday and Friday.
            currentRecurence.forEach {
                requireView().findViewById<MultiSelectToggleGroup>(R.id.group_weekdays).check(ids.get(it - 1))
            }
        }

        requireView().findViewById<MultiSelectToggleGroup>(R.id.group_weekdays)
                .setOnCheckedChangeListener { multiSelectToggleGroup, checkedId, isChecked ->
                    Log.i("onxToggle", " checked ${multiSelectToggleGroup.checkedIds}")
                    setRecurense(multiSelectToggleGroup.checkedIds)
                }
    }

    /**
     * The list position fixes the weekday numbering used by setRecurense and getRecurence: index 0
     * is Monday and index 6 is Sunday.
     */
    private fun getIds(): ArrayList<Int> {
        return arrayListOf(
                requireView().findViewById<CircularToggle>(R.id.monday).id,
                requireView().findViewById<CircularToggle>(R.id.tuesday).id,
                requireView().findViewById<CircularToggle>(R.id.wednesday).id,
                requireView().findViewById<CircularToggle>(R.id.thursday).id,
                requireView().findViewById<CircularToggle>(R.id.friday).id,
                requireView().findViewById<CircularToggle>(R.id.saturday).id,
                requireView().findViewById<CircularToggle>(R.id.sunday).id
        )

    }

    /**
     * Stores 1-based positions in ids for the checked toggles. For example, toggles at positions 0
     * and 4 give [1, 5].
     */
    private fun setRecurense(checkedIds: Set<Int>) {
        val ids = getIds()
        val recurenceList = ArrayList<Int>()
        checkedIds.forEach {
            if (checkedIds.contains(0) && !checkedIds.contains(7)) {
                for (i in ids.indices) {
                    if (it == ids[i]) recurenceList.add(i + 1)
                }
            } else {
                for (i in ids.indices) {
                    if (it == ids[i]) recurenceList.add(i + 1)
                }
            }
        }
        // The order follows iteration over the checked id set, unlike getRecurence, which walks
        // the days from Monday.
        currentRecurence = recurenceList
    }

    /**
     * Reads the toggle group directly and returns 1-based day positions in Monday-to-Sunday order;
     * for example, Sunday and Tuesday checked give [2, 7].
     */
    private fun getRecurence(): List<Int> {
        val recurenceList = ArrayList<Int>()
        val ids = getIds()

        for (i in ids.indices) {
            requireView().findViewById<MultiSelectToggleGroup>(R.id.group_weekdays).checkedIds.forEach {
                if (ids[i] == it) {
                    recurenceList.add(i + 1)
                }
            }
        }
        return recurenceList
    }

    private fun isGroupWeekdaysClickable(isClickable: Boolean) {
        requireView().findViewById<CircularToggle>(R.id.sunday).isClickable = isClickable
        requireView().findViewById<CircularToggle>(R.id.monday).isClickable = isClickable
        requireView().findViewById<CircularToggle>(R.id.tuesday).isClickable = isClickable
        requireView().findViewById<CircularToggle>(R.id.wednesday).isClickable = isClickable
        requireView().findViewById<CircularToggle>(R.id.thursday).isClickable = isClickable
        requireView().findViewById<CircularToggle>(R.id.friday).isClickable = isClickable
        requireView().findViewById<CircularToggle>(R.id.saturday).isClickable = isClickable
    }

    /**
     * Each of the eight icons, when clicked, replaces the preview image, stores its drawable id in
     * currentImg and closes the dialog.
     */
    private fun setClickListenersForIcons(iconView: View) {
        iconView.findViewById<ImageView>(R.id.vacation_img).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.create_scene_img).setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.vacation)
            )
            currentImg = R.drawable.vacation
            dialog?.dismiss()
        }
        iconView.findViewById<ImageView>(R.id.gm_img).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.create_scene_img).setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.gm)
            )
            currentImg = R.drawable.gm
            dialog?.dismiss()
        }
        iconView.findViewById<ImageView>(R.id.gn_img).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.create_scene_img).setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.gn)
            )
            currentImg = R.drawable.gn
            dialog?.dismiss()
        }
        iconView.findViewById<ImageView>(R.id.me_img).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.create_scene_img).setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.me)
            )
            currentImg = R.drawable.me
            dialog?.dismiss()
        }
        iconView.findViewById<ImageView>(R.id.party_img).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.create_scene_img).setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.party)
            )
            currentImg = R.drawable.party
            dialog?.dismiss()
        }
        iconView.findViewById<ImageView>(R.id.movie_img).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.create_scene_img).setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.movie)
            )
            currentImg = R.drawable.movie
            dialog?.dismiss()
        }
        iconView.findViewById<ImageView>(R.id.oa_img).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.create_scene_img).setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.oa)
            )
            currentImg = R.drawable.oa
            dialog?.dismiss()
        }
        iconView.findViewById<ImageView>(R.id.ca_img).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.create_scene_img).setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.ca)
            )
            currentImg = R.drawable.ca
            dialog?.dismiss()
        }
        // Highlights the icon that is currently selected with the choose_image_back background; a
        // currentImg that matches none of the eight cases leaves every icon plain.
        when (currentImg) {
            R.drawable.ca ->
                iconView.findViewById<ImageView>(R.id.ca_img).background =
                        requireContext().resources.getDrawable(R.drawable.choose_image_back)
            R.drawable.gm ->
                iconView.findViewById<ImageView>(R.id.gm_img).background =
                        requireContext().resources.getDrawable(R.drawable.choose_image_back)
            R.drawable.gn ->
                iconView.findViewById<ImageView>(R.id.gn_img).background =
                        requireContext().resources.getDrawable(R.drawable.choose_image_back)
            R.drawable.me ->
                iconView.findViewById<ImageView>(R.id.me_img).background =
                        requireContext().resources.getDrawable(R.drawable.choose_image_back)
            R.drawable.movie ->
                iconView.findViewById<ImageView>(R.id.movie_img).background =
                        requireContext().resources.getDrawable(R.drawable.choose_image_back)
            R.drawable.oa ->
                iconView.findViewById<ImageView>(R.id.oa_img).background =
                        requireContext().resources.getDrawable(R.drawable.choose_image_back)
            R.drawable.party ->
                iconView.findViewById<ImageView>(R.id.party_img).background =
                        requireContext().resources.getDrawable(R.drawable.choose_image_back)
            R.drawable.vacation ->
                iconView.findViewById<ImageView>(R.id.vacation_img).background =
                        requireContext().resources.getDrawable(R.drawable.choose_image_back)
        }
    }

    /**
     * Prevents a validation snackbar from staying on screen after the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        sb?.dismiss()
    }

    /**
     * Callbacks the host activity implements. Navigation callbacks receive a TmpScene snapshot,
     * while Done and delete receive the scene id taken from the argument scene.
     */
    interface CreateSceneFragmentListener {
        fun onAddBlinClick(tmpScene: TmpScene)
        fun onDoneClick(tmpScene: SceneParam, sceneId: String)
        fun onCreateSceneBackClick()
        fun onTiltClick(tmpScene: TmpScene)
        fun onDeleteSceneClick(sceneId: String)
        fun onRollClick(tmpScene: TmpScene)
    }

    companion object {
        val SCENE_MODEL_KEY = "sceneModelKey"
        val IS_SCENE_EDITING_KEY = "isSceneEditingKey"

        /**
         * Packs the scene and the editing flag into the arguments bundle that the lazy properties
         * read back.
         */
        fun newInstance(tmpScene: TmpScene, isEditing: Boolean): CreateNewSceneFragment {
            val myFragment = CreateNewSceneFragment()
            val args = Bundle()
            Log.i("onxSceneEdit", "put scene ${tmpScene.name}")
            Log.i("onxSceneCreate", "put blinds ${tmpScene.listAllBlinds}")
            args.putParcelable(SCENE_MODEL_KEY, tmpScene)
            args.putBoolean(IS_SCENE_EDITING_KEY, isEditing)
            myFragment.arguments = args
            return myFragment
        }

        /**
         * Maps each of the eight scene drawables to its string resource. Any other id falls back
         * to the vacation string.
         */
        fun getImageStringById(context: Context, id: Int): String {
            return when (id) {
                R.drawable.vacation -> context.getString(R.string.vacation_img)
                R.drawable.oa -> context.getString(R.string.up_img)
                R.drawable.ca -> context.getString(R.string.down_img)
                R.drawable.party -> context.getString(R.string.party_img)
                R.drawable.gn -> context.getString(R.string.night_img)
                R.drawable.gm -> context.getString(R.string.morning_img)
                R.drawable.movie -> context.getString(R.string.movie_img)
                R.drawable.me -> context.getString(R.string.maxEf_img)
                else -> context.getString(R.string.vacation_img)
            }
        }

        /**
         * The inverse of getImageStringById: a string that matches none of the eight resources
         * falls back to the vacation drawable, so unknown names round-trip to vacation.
         */
        fun getImageIdByString(context: Context, string: String): Int {
            return when (string) {
                context.getString(R.string.vacation_img) -> R.drawable.vacation
                context.getString(R.string.up_img) -> R.drawable.oa
                context.getString(R.string.down_img) -> R.drawable.ca
                context.getString(R.string.party_img) -> R.drawable.party
                context.getString(R.string.night_img) -> R.drawable.gn
                context.getString(R.string.morning_img) -> R.drawable.gm
                context.getString(R.string.movie_img) -> R.drawable.movie
                context.getString(R.string.maxEf_img) -> R.drawable.me
                else -> R.drawable.vacation
            }
        }
    }
}
