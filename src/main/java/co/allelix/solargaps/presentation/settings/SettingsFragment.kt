/*
 * Shows one category of settings objects (homes, rooms, scenes or blinds) as a list in a
 * DragListView. The user can remove entries or, for blinds, reorder them, and the outcome goes to
 * the hosting activity through SettingsFragmentListener. newInstance packs the category, parallel
 * lists of names and ids, and a room id and name into the arguments. onCreateView reads the lists
 * and builds listForRv, and onViewCreated wires the toolbar and shows the list. Toolbar taps
 * rebuild the adapter in READ_MODE or EDIT_MODE, deletions queued in listOfIdsForDelete are
 * reported on a later tap, and a room rename returns from CreateRoomFragmentDialog to
 * onActivityResult through the target-fragment request code.
 */
package co.allelix.solargaps.presentation.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.allelix.solargaps.R
import co.allelix.solargaps.presentation.settings.adapter.SettingsDragListViewAdapter
import com.woxthebox.draglistview.DragListView

class SettingsFragment : Fragment() {

    companion object {
        /**
         * The category constants are string resource ids, so one value serves as the type passed
         * around and, through settingObjectName, as the title shown.
         */
        const val HOME_SETTINGS = R.string.homes
        const val ROOM_SETTINGS = R.string.rooms
        const val SCENE_SETTINGS = R.string.scenes
        const val BLINDS_SETTINGS = R.string.blinds

        private const val SETTINGS_TYPE_KEY = "settings_type_key"
        private const val LIST_OF_SETTINGS_OBJECT_KEY = "list_of_settings_object_key"
        private const val LIST_OF_ID_KEY = "list_of_id_key"
        private const val ROOM_NAME_KEY = "room_name_key"
        private const val ROOM_ID_KEY = "room_id_key"
        /**
         * Request code linking the room-edit dialog's result, delivered through setTargetFragment,
         * to onActivityResult.
         */
        val CREATE_ROOM_REQUEST_CODE = 1

        /**
         * namesList and idsList must be parallel, because item clicks, deletion and room renaming
         * all index both by the same row position. roomIdAndRoomOrHomeName carries the room id
         * first and the room or home name second.
         */
        fun newInstance(
            settingsType: Int,
            namesList: ArrayList<String>,
            idsList: ArrayList<String>,
            roomIdAndRoomOrHomeName: Pair<String,String>): SettingsFragment {
            val args = Bundle()
            args.putInt(SETTINGS_TYPE_KEY, settingsType)
            args.putStringArrayList(LIST_OF_SETTINGS_OBJECT_KEY, namesList)
            args.putStringArrayList(LIST_OF_ID_KEY, idsList)
            args.putString(ROOM_ID_KEY, roomIdAndRoomOrHomeName.first)
            args.putString(ROOM_NAME_KEY, roomIdAndRoomOrHomeName.second)

            val fragment = SettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily on first access, so arguments must already be set, as newInstance does;
     * otherwise the !! throws.
     */
    val settingsType: Int by lazy { this.arguments!!.getInt(SETTINGS_TYPE_KEY) }
    /**
     * True while the list is in READ_MODE with the toolbar button reading delete, and false while
     * it is in EDIT_MODE; initButtons starts it as true.
     */
    var isEditMode: Boolean = false
    /**
     * Set when an item is deleted or a blind is dragged to a new position; a toolbar tap that
     * finds it set reports to the listener.
     */
    var wereChanges: Boolean = false
    /**
     * Resolves the category's resource id to its localized text, or null while the fragment has no
     * context; later checks compare this text with the homes, scenes and blinds strings.
     */
    val settingObjectName: String? by lazy { context?.resources?.getString(this.arguments!!.getInt(SETTINGS_TYPE_KEY)) }


    var settingsDragAdapter: SettingsDragListViewAdapter? = null
    /**
     * Display names in row order; deletion removes entries by position, so this must stay the same
     * length and order as listOfAllIds.
     */
    var listOfHRBSnames = arrayListOf<String>()
    var listOfAllIds = arrayListOf<String>()
    /**
     * Rows given to the adapter: the first element is the row index as a Long, the second its
     * label. createList rebuilds it from scratch, so indices always run from 0 to size minus 1.
     */
    val listForRv: ArrayList<Pair<Long, String>> = arrayListOf()
    /**
     * Ids of deleted rows waiting for onSettingObjDelete. The listener receives this same list,
     * which is cleared straight after the call, so a listener that needs the ids later must copy
     * them.
     */
    val listOfIdsForDelete = arrayListOf<String>()
    var listOfHousesNames = arrayListOf<String>()
    var roomName = ""
    /**
     * Also prefixes blind labels and is sent with onBlindsOrderChanges and to the room-edit
     * dialog.
     */
    val roomId by lazy { this.arguments!!.getString(ROOM_ID_KEY) }
    /**
     * Id of the room whose edit dialog was opened last; onActivityResult uses it to find the row
     * to rename and to report the update.
     */
    var editRoomId = ""
    val roomOrHomeName by lazy { this.arguments!!.getString(ROOM_NAME_KEY) }
    var createRoomFragment: CreateRoomFragmentDialog? = null
    /**
     * The hosting activity must implement SettingsFragmentListener; the cast runs on first use and
     * throws ClassCastException otherwise.
     */
    val settingsFragmentListener: SettingsFragmentListener
            by lazy { activity as SettingsFragmentListener }

    interface SettingsFragmentListener {
        fun onBackClicked()
        /**
         * The pair holds the ids removed since the last report and the category resource id they
         * belong to.
         */
        fun onSettingObjDelete(deleteObjIdsList: Pair<List<String>, Int>)
        fun onRoomUpdate(roomId: String, roomName: String)
        fun onEditSettingClicked(settingId: String, settingName: String, settingType: Int)
        /**
         * blindsWithNewOrder holds each row's label in the order of the adapter's current list.
         */
        fun onBlindsOrderChanges(
            roomId: String,
            roomName: String,
            blindsWithNewOrder: ArrayList<String>
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.settings_fragment, container, false)
        // Both lists must be present in the arguments, or the !! throws; createList then turns the
        // names into rows before the view is returned.
        listOfHRBSnames = this.arguments?.getStringArrayList(LIST_OF_SETTINGS_OBJECT_KEY)!!
        listOfAllIds = this.arguments?.getStringArrayList(LIST_OF_ID_KEY)!!
        createList()


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<ImageView>(R.id.toolbar_back_btn_image)
            .setOnClickListener { settingsFragmentListener.onBackClicked() }
        // Runs after initButtons, so these category tweaks act on the toolbar button it has just
        // wired; for scenes that button is hidden again.
        with(this.view!!) {
            initButtons()

            val settingTitle = findViewById<TextView>(R.id.setting_title_tv)
            settingTitle.text = settingObjectName


            val toolbarTitleTv = findViewById<TextView>(R.id.toolbar_title_tv)
            toolbarTitleTv.text = settingObjectName

            if (settingObjectName == resources.getString(R.string.homes)) {
                val switchHome = findViewById<View>(R.id.home_switching)
                switchHome.visibility = View.VISIBLE
            }

            if (settingObjectName == resources.getString(R.string.scenes)) {
                val headerRightButton = findViewById<TextView>(R.id.toolbar_done_tv)
                headerRightButton?.visibility = View.INVISIBLE
            }

        }
    }




    /**
     * The dialog gets one-element lists holding the room or home name and a single space, plus the
     * current room name. Making this fragment its target with CREATE_ROOM_REQUEST_CODE routes its
     * result to onActivityResult. Showing the dialog is left to the caller.
     */
    fun createEditRoomDialog(roomName: String) {
        createRoomFragment = CreateRoomFragmentDialog.newInstance(
            arrayListOf(roomOrHomeName.toString()),
            arrayListOf(" "),
            roomName
        )
        createRoomFragment?.setTargetFragment(this, CREATE_ROOM_REQUEST_CODE)
    }

    /**
     * Wires the toolbar button, then shows the list in READ_MODE. Rooms, homes and scenes toggle
     * modes on every tap. Blinds get a handler that always switches to EDIT_MODE, and the closing
     * performClick runs it at once.
     */
    private fun initButtons() {


        with(view!!) {
            findViewById<ImageView>(R.id.toolbar_back_btn_image)
                .setOnClickListener { settingsFragmentListener.onBackClicked() }


            if (settingsType != R.string.blinds) {
                val headerRightButton = findViewById<TextView>(R.id.toolbar_done_tv)
                headerRightButton.setOnClickListener {
                    // Leaving EDIT_MODE commits: the list is rebuilt read-only and, if anything
                    // changed, queued deletions are reported and the pending state reset. For
                    // example, deleting two rooms and then tapping sends one onSettingObjDelete
                    // call with both ids.
                    if (!isEditMode) {
                        headerRightButton.text = resources.getString(R.string.delete)
                        initSettingsDragListView(SettingsDragListViewAdapter.READ_MODE)
                        isEditMode = true

                        if (wereChanges) {

                            if (settingsType == R.string.blinds) {
                                val newListWithBlindsSentOrder = arrayListOf<String>()
                                settingsDragAdapter?.list?.forEach { item -> newListWithBlindsSentOrder.add(item.second) }
                                settingsFragmentListener.onBlindsOrderChanges(
                                    roomId,
                                    roomOrHomeName,
                                    newListWithBlindsSentOrder
                                )
                            }
                            settingsFragmentListener.onSettingObjDelete(
                                Pair(
                                    listOfIdsForDelete,
                                    settingsType
                                )
                            )
                            // Clearing after the call keeps the same ids from being reported again
                            // at the next commit.
                            listOfIdsForDelete.clear()
                            wereChanges = false
                        }
                    } else {
                        // Entering EDIT_MODE only swaps the adapter; nothing is reported until the
                        // next tap.
                        headerRightButton.text = resources.getString(R.string.done)
                        initSettingsDragListView(SettingsDragListViewAdapter.EDIT_MODE)
                        isEditMode = false
                    }
                }
            } else {
                // For blinds every tap, including the automatic one below, shows EDIT_MODE. While
                // wereChanges is set, each tap sends the current blind order and then any queued
                // deletions.
                val headerRightButton = findViewById<TextView>(R.id.toolbar_done_tv)
                headerRightButton.setOnClickListener {
                    headerRightButton.text = resources.getString(R.string.done)
                    initSettingsDragListView(SettingsDragListViewAdapter.EDIT_MODE)
                    if (wereChanges) {
                        if (settingsType == R.string.blinds) {
                            val newListWithBlindsSentOrder = arrayListOf<String>()
                            settingsDragAdapter?.list?.forEach { item -> newListWithBlindsSentOrder.add(item.second) }
                            settingsFragmentListener.onBlindsOrderChanges(
                                roomId,
                                roomOrHomeName,
                                newListWithBlindsSentOrder
                            )
                        }
                        settingsFragmentListener.onSettingObjDelete(
                            Pair(
                                listOfIdsForDelete,
                                settingsType
                            )
                        )
                        listOfIdsForDelete.clear()
                    }
                }
            }
            // Runs for every category after the handlers are attached, giving the initial
            // READ_MODE state.
            val headerRightButton = findViewById<TextView>(R.id.toolbar_done_tv)
            headerRightButton.text = resources.getString(R.string.delete)
            initSettingsDragListView(SettingsDragListViewAdapter.READ_MODE)
            isEditMode = true
            // Blinds open straight in edit mode
            if (settingsType == R.string.blinds) {
                headerRightButton.performClick()
            }
        }
    }

    /**
     * Rebuilds listForRv from listOfHRBSnames, and must run while attached because it reads
     * resources. Blind rows get roomOrHomeName plus a 1-based number instead of their stored
     * names, so "Hall" with three names gives "Hall 1", "Hall 2" and "Hall 3". Other categories
     * use the names unchanged.
     */
    private fun createList() {
        Log.i("onxDouble", "createList()")
        listForRv.clear()
        if (settingObjectName == resources.getString(R.string.blinds)) {
            for (i in 0 until listOfHRBSnames.size) {
                Log.i("listOfHRBSnames", listOfHRBSnames.toString())
                listForRv.add(Pair(i.toLong(), roomOrHomeName + " " + (i + 1).toString()))
            }
        } else {
            for (i in 0 until listOfHRBSnames.size) {
                Log.i("listOfHRBSnames", listOfHRBSnames.toString())
                listForRv.add(Pair(i.toLong(), listOfHRBSnames[i]))
            }
        }
    }

    /**
     * Builds a fresh SettingsDragListViewAdapter over listForRv in the given mode and attaches it,
     * replacing any earlier adapter. Both click listeners read the clicked view's tag as the Int
     * row position; the first handles row taps, the second deletion.
     */
    private fun initSettingsDragListView(settingsMode: String) {
        // Not a copy: this refers to the same ArrayList as listOfAllIds, so removing from it below
        // keeps the ids aligned with the names.
        val tmpListOfIds = listOfAllIds
        settingsDragAdapter = SettingsDragListViewAdapter(
            settingsType,
            listForRv,
            context!!,
            R.layout.setting_item,
            settingsMode,
            R.id.drag_item_frame_layout,
            View.OnClickListener {
                // Taps open an editor only in READ_MODE. Rooms are renamed through the dialog,
                // with the room's name and id remembered for onActivityResult; other categories
                // pass the id, name and type to the listener.
                if (settingsMode == SettingsDragListViewAdapter.READ_MODE) {
                    Log.i(
                        "onxDragList",
                        "clicked to change fragment to edit ${listForRv[it.tag as Int].second}"
                    )
                    val intTag = it.tag as Int
                    if (settingsType == R.string.rooms) {
                        roomName = listOfHRBSnames[intTag]
                        editRoomId = listOfAllIds[intTag]
                        createEditRoomDialog(roomName)
                        createRoomFragment!!.show(fragmentManager, "CreateRoomFragmentDialog")
                    } else {
                        settingsFragmentListener.onEditSettingClicked(
                            listOfAllIds[intTag],
                            listOfHRBSnames[intTag],
                            settingsType
                        )
                    }
                } else if (settingsMode == SettingsDragListViewAdapter.EDIT_MODE) {

                }
            },
            View.OnClickListener(fun(view: View) {
                // The tapped row's id is queued, its name and id are dropped, and createList
                // renumbers the rows. With names A, B, C, a tap on row 1 queues B's id and leaves
                // rows (0, A) and (1, C). The listener hears of it only on a later toolbar tap.
                wereChanges = true
                val intTag = view.tag as Int
                Log.i("onxDelete", "clicked to delete ${listForRv[view.tag as Int].second}, position: $intTag")
                listForRv.clear()
                listOfIdsForDelete.add(tmpListOfIds[intTag])
                listOfHRBSnames.removeAt(intTag)
                tmpListOfIds.removeAt(intTag)
                createList()
                settingsDragAdapter?.notifyDataSetChanged()
            })
        )
        with(view!!) {
            val settingsDragListView =
                findViewById<DragListView>(R.id.settings_drag_list_view)
            settingsDragListView.setCanDragHorizontally(false)
            // Only blinds can be dragged, and never horizontally.
            if (settingsType != R.string.blinds) {
                settingsDragListView.setDragEnabled(false)
            }
            settingsDragListView.setLayoutManager(LinearLayoutManager(this@SettingsFragment.context))
            settingsDragListView.setAdapter(settingsDragAdapter, true)
            settingsDragListView.setCustomDragItem(null)
            Log.i("onxDragList", "init rv")

            settingsDragListView.setDragListListener(object : DragListView.DragListListener {

                override fun onItemDragging(itemPosition: Int, x: Float, y: Float) {

                }

                override fun onItemDragStarted(position: Int) {

                }

                // A drop at the starting position is not a change; only blind moves set
                // wereChanges.
                override fun onItemDragEnded(fromPosition: Int, toPosition: Int) {
                    if (settingsType == R.string.blinds && fromPosition != toPosition) {
                        wereChanges = true
                    }
                }
            })
        }
    }

    /**
     * On RESULT_OK, each row whose id equals editRoomId takes the "roomName" extra as its label
     * and name. The listener then gets onRoomUpdate and the dialog is dismissed. RESULT_CANCELED
     * only dismisses it, and other codes are ignored. An OK result must carry data, since it is
     * dereferenced with !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CREATE_ROOM_REQUEST_CODE) {
            when {
                resultCode == Activity.RESULT_OK -> {
                    Log.i("pzdc", "roomId: $editRoomId")
                    for (i in 0 until listOfAllIds.size) {
                        if (listOfAllIds[i] == editRoomId) {
                            listForRv.set(
                                i,
                                Pair((i).toLong(), data!!.getStringExtra("roomName"))
                            )
                            listOfHRBSnames[i] = data.getStringExtra("roomName")
                            settingsDragAdapter?.notifyDataSetChanged()
                        }
                    }
                    settingsFragmentListener.onRoomUpdate(
                        editRoomId,
                        data!!.getStringExtra("roomName")
                    )
                    createRoomFragment?.dismiss()
                }
                resultCode == Activity.RESULT_CANCELED -> {
                    createRoomFragment?.dismiss()
                }
            }
        }
    }
}
