/*
 * Shows a checkable list that picks which blinds a scene moves, then writes the choice back into
 * the TmpScene passed in the arguments. getRvList flattens the scene's room and blind maps into
 * listRv: an all-home row first, then, for each room, a header, an all-room row and one row per
 * blind. Row clicks flip the checked flag in listRv. The done button turns the checked rows into
 * blind serials on that same TmpScene and hands it to the hosting activity.
 */
package co.allelix.solargaps.presentation.settings

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.dashboard.TmpScene
import co.allelix.solargaps.extensions.removeDuplicate
import co.allelix.solargaps.presentation.settings.adapter.ChooseBlindsAdapter
import kotlinx.android.synthetic.main.choose_blinds_fragment.*

class ChooseBlindsFragment : Fragment() {

    // Lazy cast. The activity must implement ChooseBlindsFragmentListener, or the first use throws
    // ClassCastException.
    val fragmentListener by lazy { activity as ChooseBlindsFragmentListener }

    data class ChooseBlinds(var name: String,
                            var checked: Boolean,
                            var serial: String)

    interface ChooseBlindsFragmentListener {
        fun onBackClick()
        fun onDoneClick(tmpScene: TmpScene)
    }

    val listRv = ArrayList<ChooseBlinds>()
    var adapter: ChooseBlindsAdapter? = null
    // Read from the arguments set by newInstance. The done handler mutates this same object.
    val tmpScene: TmpScene by lazy {
        arguments?.getParcelable(CreateNewSceneFragment.SCENE_MODEL_KEY) as TmpScene
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.choose_blinds_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRv()

        done_btn.setOnClickListener {
            // Both lists are cleared first, so the result reflects only rows checked now. Room
            // serials stay empty, because a checked room row is stored as its blinds instead.
            tmpScene.listBlindsSerials.clear()
            tmpScene.listRoomsSerials.clear()
            listRv.forEach { blind ->
                if (isContain(blind.serial, tmpScene.listAllBlinds) && blind.checked) {
                    tmpScene.listBlindsSerials.add(blind.serial)
                } else if (isContain(blind.serial, tmpScene.listAllRooms) && blind.checked) {
                    // Room rows expand to every blind whose map value is the room key. For
                    // example, with room key R1 and blinds B1→R1 and B2→R1, this adds B1 and B2.
                    tmpScene.listBlindsSerials.addAll(getContainBlinds(blind.serial))
                }
                // Runs after each row, so a blind picked both on its own and through its room
                // appears once.
                tmpScene.listBlindsSerials = tmpScene.listBlindsSerials.removeDuplicate()
            }

            // "-1" stands for all home blinds and replaces any other selection
            listRv.forEach { blind ->
                if (blind.serial == "-1" && blind.checked) {
                    tmpScene.listBlindsSerials.clear()
                    tmpScene.listRoomsSerials.clear()
                    tmpScene.listBlindsSerials.add(blind.serial)
                }
            }
            // The listener receives the same mutated instance that came in through the arguments.
            fragmentListener.onDoneClick(tmpScene)
        }

        back_button.setOnClickListener { fragmentListener.onBackClick() }
    }

    private fun setUpRv() {
        getRvList()
        adapter = ChooseBlindsAdapter(context!!, listRv, View.OnClickListener { view ->
            val position = view.tag as Int
            listRv[position] = ChooseBlinds(listRv[position].name,
                    !listRv[position].checked, listRv[position].serial)
        })
        adapter?.notifyDataSetChanged()
        devices_rv.adapter = adapter
        devices_rv.layoutManager = LinearLayoutManager(context)
    }

    private fun getRvList() {
        Log.i("addBlinds", "get lists blinds ${tmpScene.listAllBlinds} rooms ${tmpScene.listAllRooms}")
        val list = ArrayList<ChooseBlinds>()

        // The all-home row uses serial "-1" and starts checked if the scene already holds it.
        list.add(ChooseBlinds(resources.getString(R.string.all_home_blinds), tmpScene.listBlindsSerials.contains("-1"), "-1"))

        tmpScene.listAllRooms.forEach { room ->
            list.add(ChooseBlinds(room.value, false, ""))
            // All-room row keyed by the room serial; it starts checked if that room is in
            // listRoomsSerials.
            list.add(ChooseBlinds("All ${room.value} blinds", tmpScene.listRoomsSerials.contains(room.key), room.key))
            var nameIndex = 1
            tmpScene.listAllBlinds.forEach { blind ->
                if (room.key == blind.value) {
                    // Blinds belong to a room when their map value equals the room key. Labels
                    // count from 1 within each room, so a room's second blind is shown as "<room
                    // name> 2".
                    list.add(ChooseBlinds("${room.value} ${nameIndex}", tmpScene.listBlindsSerials.contains(blind.key), blind.key))
                    nameIndex++
                }
            }
        }
        // Filled in place rather than reassigned, because the adapter holds this list.
        listRv.clear()
        listRv.addAll(list)
    }

    // Scans the keys and returns true if any key equals serial.
    private fun isContain(serial: String, list: HashMap<String, String>): Boolean {
        var isContains = false
        list.forEach {
            if (serial == it.key) {
                isContains = true
            }
        }
        return isContains
    }

    // Returns the serials of blinds whose room value equals the given room serial, or an empty
    // list if there are none.
    private fun getContainBlinds(serial: String): List<String> {
        val list = ArrayList<String>()
        tmpScene.listAllBlinds.forEach {
            if (serial == it.value) {
                list.add(it.key)
            }
        }
        return list
    }

    companion object {
        /**
         * Stores the scene under SCENE_MODEL_KEY, where the lazy tmpScene reads it back.
         */
        fun newInstance(tmpScene: TmpScene): ChooseBlindsFragment {
            val fragment = ChooseBlindsFragment()
            val args = Bundle()
            args.putParcelable(CreateNewSceneFragment.SCENE_MODEL_KEY, tmpScene)
            fragment.arguments = args
            return fragment
        }

    }
}
