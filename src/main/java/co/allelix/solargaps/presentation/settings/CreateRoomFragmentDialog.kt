/*
 * Shows a dialog where the user picks a house from a spinner and types a room name, then reports
 * the outcome to its target fragment through onActivityResult with
 * DashboardFragment.CREATE_ROOM_REQUEST_CODE. newInstance packs the house names, house ids and a
 * room name into the arguments. onCreateView reads both lists, and onViewCreated then builds the
 * spinner from them. Picking a spinner item sets houseId. The add button sends the trimmed name
 * and houseId with RESULT_OK. Cancel sends RESULT_CANCELED and dismisses the dialog.
 */
package co.allelix.solargaps.presentation.settings

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import co.allelix.solargaps.R
import co.allelix.solargaps.presentation.dashboard.DashboardFragment
import kotlinx.android.synthetic.main.create_new_room_dialog.*

class CreateRoomFragmentDialog : DialogFragment() {

    // Names and ids are parallel lists: a spinner position indexes both, so they must be aligned
    // and of equal length.
    lateinit var listOfHousesNames: ArrayList<String>
    lateinit var listOfHousesId: ArrayList<String>
    lateinit var houseId: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.create_new_room_dialog, null, false)
        // Both lists must be in the arguments, because the non-null assertions throw otherwise,
        // and they must be read here before onViewCreated builds the adapter.
        listOfHousesNames = arguments!!.getStringArrayList(HOUSES_NAMES_KEY)!!
        listOfHousesId = arguments!!.getStringArrayList(HOUSES_ID_KEY)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHousesListAdapter()
        val roomName = arguments!!.getString(EDIT_ROOM_NAME_EXTRA_KEY)
        // The stored name is shown when the first id is a single space or the name is not a single
        // space. For example, a name of " " with a first id of "h1" takes the else branch and
        // clears the field.
        if (listOfHousesId[0] == " " || roomName != " "){
            dialog_create_room_name_edit.setText(roomName)
            Log.v("createRoomDialog", "RoomEditing, roomName: $roomName")
        } else {
            dialog_create_room_name_edit.setText("")
        }
        Log.v("createRoomDialog", "roomName: $roomName, text: ${dialog_create_room_name_edit.text}")
        // A single-space first house id switches the add button to "save"
        if (listOfHousesId[0] == " ") {
            val btn = dialog_create_room_add_btn
            btn.text = resources.getString(R.string.save)
        }
        val addBtn = dialog_create_room_add_btn
        addBtn.setOnClickListener {
            if (validateRoomName()) {
                val intent = Intent()
                val text = dialog_create_room_name_edit.text.toString()
                intent.putExtra(ROOM_NAME_EXTRA_KEY, text.trim())
                intent.putExtra(HOUSES_ID_EXTRA_KEY, houseId)
                Log.v("createRoomDialog", "roomName: ${dialog_create_room_name_edit.text}, houseId: $houseId")
                create_room_progress.visibility = View.VISIBLE

                // The result goes straight to the target fragment, and the dialog stays open with
                // its progress indicator showing. The name field is cleared below.
                targetFragment?.onActivityResult(DashboardFragment.CREATE_ROOM_REQUEST_CODE, RESULT_OK, intent)
                dialog_create_room_name_edit.setText("")
            }
        }
        val cancelBtn = dialog_create_room_cancel_btn
        cancelBtn.setOnClickListener {
            targetFragment?.onActivityResult(DashboardFragment.CREATE_ROOM_REQUEST_CODE, RESULT_CANCELED, Intent())
            dismiss()
        }
    }

    // Returns false and shows the invalid-name error when the trimmed text is empty, so a name of
    // only spaces counts as empty. Otherwise it clears the error and returns true.
    fun validateRoomName(): Boolean {
        val text = dialog_create_room_name_edit.text.toString().trim()
        if (text == "") {
            dialog_create_room_name_input_layout.isErrorEnabled = true
            dialog_create_room_name_input_layout.error =
                resources.getString(R.string.name_invalid)
            return false
        }else{
            dialog_create_room_name_edit.setTextColor(ContextCompat.getColor(requireContext(), R.color.edit_grey))
            dialog_create_room_name_input_layout.isErrorEnabled = false
            return true
        }
    }

    private fun initHousesListAdapter() {
        val spinnerAdapter = ArrayAdapter<String>(requireContext(),
            R.layout.rooms_spinner_item, listOfHousesNames)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        dialog_create_room_list_spinner.adapter = spinnerAdapter
        // Selecting position 0 makes the first house the default choice.
        dialog_create_room_list_spinner.setSelection(0)

        dialog_create_room_list_spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                    Log.v("createRoomDialog", "Your choice is: ${dialog_create_room_list_spinner.selectedItem}")
                    // The position chosen in the names list selects the id at the same index.
                    houseId = listOfHousesId[position]
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {
                    // When nothing is selected, houseId falls back to the first id.
                    houseId = listOfHousesId[0]
                }
        }
    }

    companion object {
        const val HOUSES_NAMES_KEY = "houses_names_save_key"
        const val HOUSES_ID_KEY = "houses_ID_save_key"
        const val EDIT_ROOM_NAME_EXTRA_KEY = "editRoomName"

        const val ROOM_NAME_EXTRA_KEY = "roomName"
        const val HOUSES_ID_EXTRA_KEY = "houses_ID_extra_key"

        /**
         * Keys are stored only when housesNamesList is non-null. If it is null, the arguments
         * bundle is left empty.
         */
        fun newInstance(housesNamesList: ArrayList<String>?, housesIdList:ArrayList<String>?, roomName:String): CreateRoomFragmentDialog {
            val fragDialog = CreateRoomFragmentDialog()
            val bundle = Bundle()
            if (housesNamesList != null) {
                Log.i("HouseSave", "Houses saved")
                bundle.putStringArrayList(HOUSES_NAMES_KEY,  housesNamesList)
                // housesIdList is stored as passed, even when it is null.
                bundle.putStringArrayList(HOUSES_ID_KEY, housesIdList)
                bundle.putString(EDIT_ROOM_NAME_EXTRA_KEY, roomName)
            }
            fragDialog.arguments = bundle
            return fragDialog
        }
    }
}
