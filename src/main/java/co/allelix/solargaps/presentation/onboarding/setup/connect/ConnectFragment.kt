/*
 * Runs the onboarding step where the user chooses nearby blinds for a room. Scan results from the
 * presenter arrive in onDeviceListGet and appear in a RecyclerView of found devices. Tapping add
 * moves a device into a drag-and-drop list of blinds chosen for the room. Serial numbers passed in
 * the arguments fill the top of that list as locked rows, which cannot be dragged, dropped onto or
 * sent on Done. Done registers the remaining rows with the room through the presenter, and
 * onBlindsRegistered or onBlindsConnectingError then ends the progress state. The presenter must
 * be injected in onCreateView before anything else runs, because sendLog and every list action
 * call it.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import co.allelix.solargaps.BleConnetionKeeper
import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.ble.DeviceModel
import co.allelix.solargaps.data.entity.rest.BlindPost
import co.allelix.solargaps.data.entity.rest_post.BlindsParam
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.extensions.getUserId
import co.allelix.solargaps.presentation.onboarding.setup.connect.adapter.AvailableDevicesAdapter
import co.allelix.solargaps.presentation.onboarding.setup.connect.adapter.DragListViewAdapter
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule
import com.crashlytics.android.Crashlytics
import com.woxthebox.draglistview.DragListView
import java.util.GregorianCalendar
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Serves as the presenter's ConnectView. The presenter is attached in daggerInit and onResume and
 * released in onPause.
 */
@Suppress("UNREACHABLE_CODE")
class ConnectFragment : Fragment(), ConnectPresenter.ConnectView {

    /**
     * newInstance stores an empty string when no room name is given, so this is null only when the
     * fragment was built without those arguments.
     */
    val roomName by lazy { arguments?.getString(ConnectFragment::class.java.canonicalName) }
    val roomId by lazy { arguments?.getString("roomIdKey") }
    /**
     * Every use applies !!, so the fragment must be created through newInstance.
     * checkForSoftResetedBlinds shrinks this list in place, and that also changes the count of
     * locked rows the next time initDragListView runs.
     */
    val alreadyConnectedBlindsSerials by lazy { arguments?.getStringArrayList(ALREADY_CONNECTED_BLINDS_KEY) }

    /**
     * connectPresenter is only set if this component is non-null, because daggerInit injects
     * through it.
     */
    val connectComponent by lazy { GapsApp.appComponent?.provideConnectComponent(ConnectModule()) }
    /**
     * The host context must implement ConnectBlindsFragmentListener. Otherwise the cast throws on
     * first use, which happens on back, Done or a successful registration.
     */
    val fragmentListener by lazy { context as ConnectBlindsFragmentListener }

    /**
     * Created in setUpBroadcast, registered in onViewCreated, then unregistered and cleared in
     * onDestroyView or onDetach.
     */
    var bluetoothBroadcastReceiver: BroadcastReceiver? = null

    @Inject
    lateinit var connectPresenter: ConnectPresenter<ConnectPresenter.ConnectView>

    var dragAdapter: DragListViewAdapter? = null
    var rvAdapter: AvailableDevicesAdapter? = null
    /**
     * Devices shown in the found list. Click handlers read the row position from the view tag and
     * index this list with it.
     */
    val foundedDevicesList = ArrayList<DeviceModel>()
    /**
     * Rows of the drag list. Placeholder pairs for the already connected serials come first, then
     * added devices.
     */
    val connectedDevices = ArrayList<Pair<Long, DeviceModel>>()

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.connect_blinds_fragment, container, false)
        // Injection has to come before sendLog and the update request, since both go through
        // connectPresenter.
        daggerInit()

        sendLog("Creating ConnectFragment...", "onCreateView()")
        connectPresenter.requestDeviceListUpdate()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With serials present, placeholder rows are put into connectedDevices before the drag
        // list is built. Otherwise the list starts empty.
        if (alreadyConnectedBlindsSerials!!.isNotEmpty()) {
            initDragListViewWithAlreadyConnectedBlinds()
        } else initDragListView(connectedDevices)
        initRecyclerView(foundedDevicesList)
        setUpActionBar()
        setUpDoneButton()
        // The fallback applies only when the argument is null, not when it is the empty string
        // from newInstance.
        view.findViewById<TextView>(R.id.room_name_tv).text = roomName ?: "bedroom"
        // Asks for Bluetooth once at start; the receiver asks again each time the adapter reports
        // STATE_OFF.
        processBluetooth()
        setUpBroadcast()

        sendLog("ConnectFragment created. Already connected blinds(${alreadyConnectedBlindsSerials!!.size})[${alreadyConnectedBlindsSerials!!}]", "onViewCreated()")

        // Registration has to follow setUpBroadcast, which is what makes
        // bluetoothBroadcastReceiver non-null.
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        activity?.registerReceiver(bluetoothBroadcastReceiver, filter)
    }

    private fun initDragListViewWithAlreadyConnectedBlinds() {
        Log.i("onxDragList", "alreadyConnectedBlindsSerials: " + alreadyConnectedBlindsSerials)
        // When the list is empty, the else branch clears connectedDevices instead of adding rows.
        if (alreadyConnectedBlindsSerials!!.isNotEmpty()) {
            // Each serial becomes a pair keyed by its index, with an empty MAC and
            // CONNECTED_STATE. For example, serials [A, B] give (0, A) and (1, B).
            alreadyConnectedBlindsSerials?.forEachIndexed { index, serialNumber ->
                connectedDevices.add(Pair(index.toLong(), DeviceModel("", roomName!!,
                        BleConnetionKeeper.CONNECTED_STATE, serialNumber)))
            }
        } else connectedDevices.clear()
        initDragListView(connectedDevices)
    }

    private fun setUpBroadcast() {
        bluetoothBroadcastReceiver = object : BroadcastReceiver() {
            override
            fun onReceive(context: Context?, intent: Intent?) {
                // The default of Int.MIN_VALUE is used when the extra is missing and never equals
                // STATE_OFF, so only a real switch-off prompts again.
                if (intent != null &&
                        intent.action == BluetoothAdapter.ACTION_STATE_CHANGED &&
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE) == BluetoothAdapter.STATE_OFF) {
                    processBluetooth()
                }
            }
        }
    }

    private fun processBluetooth() {
        // Requires the fragment to be attached, since activity is unwrapped with !!.
        val bluetoothAdapter: BluetoothAdapter = (activity!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        if (!bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // A negative request code means no result reaches onActivityResult, so the fragment
            // does not react to the user's answer.
            startActivityForResult(enableBtIntent, -1)
        }
    }

    /**
     * Each call builds a new adapter and rewires the DragListView. It is called again whenever the
     * locked rows change.
     */
    private fun initDragListView(list: List<Pair<Long, DeviceModel>>) {
        sendLog("Initing of added devices list started...", "initDragListView()")

        // Taken from the serials list as it is at call time and captured by the listeners below.
        // With 2 serials, positions 0 and 1 are locked.
        var alreadyConnectedBlindsCount = 0
        if (alreadyConnectedBlindsSerials!!.isNotEmpty()) alreadyConnectedBlindsCount = alreadyConnectedBlindsSerials!!.size
        // Both listeners read the row position from the clicked view's tag. The first handles the
        // cancel button, the second the info button.
        dragAdapter = DragListViewAdapter(list, alreadyConnectedBlindsCount,
                R.layout.connected_solar_item, R.id.burger, View.OnClickListener { view ->
            Log.i("onxDragList", "clicked cancel " + view.tag)
            val pos = view.tag as Int
            // The device goes back to the found list before it is removed here. addFoundedDevice
            // also rebuilds the recycler.
            addFoundedDevice(connectedDevices[pos].second)
            sendLog("Remove ${connectedDevices[pos].second} added devices list", "initDragListView()")
            if (connectedDevices.isNotEmpty())
                // Removes the first pair equal to the one at pos.
                connectedDevices.remove(connectedDevices[pos])
            dragAdapter?.notifyDataSetChanged()
            initRecyclerView(foundedDevicesList)

            // Hides Done once only locked rows remain. For example, with 2 serials and 1 added
            // row, cancelling it gives 3 - 1 - 2 = 0.
            if (connectedDevices.size - alreadyConnectedBlindsCount == 0) this@ConnectFragment.view!!.findViewById<Button>(R.id.connection_done_btn)
                    .visibility = View.GONE
        }, // cancel
                View.OnClickListener { view ->
                    val pos = view.tag as Int
                    // The info button only selects the blind by MAC and leaves both lists as they
                    // are.
                    connectPresenter.selectBlind(connectedDevices[pos].second.macAddress)
                })

        view!!.findViewById<DragListView>(R.id.connected_drag_list_view).setCanDragHorizontally(false)
        view!!.findViewById<DragListView>(R.id.connected_drag_list_view).setLayoutManager(LinearLayoutManager(context))
        view!!.findViewById<DragListView>(R.id.connected_drag_list_view).setAdapter(dragAdapter, true)
        view!!.findViewById<DragListView>(R.id.connected_drag_list_view).setCustomDragItem(null)
        view!!.findViewById<DragListView>(R.id.connected_drag_list_view).setDragListListener(object : DragListView.DragListListener {
            override fun onItemDragging(itemPosition: Int, x: Float, y: Float) {
            }

            override fun onItemDragStarted(position: Int) {
                // Both drag callbacks only log; the order is read back from dragAdapter.list when
                // Done is pressed.
                Log.i("onxDrag", "drag started " + position + " and mac " + connectedDevices[position].second.macAddress)
            }

            override fun onItemDragEnded(fromPosition: Int, toPosition: Int) {
                Log.i("onxDrag", "drag ended $fromPosition to $toPosition and mac ${connectedDevices[fromPosition].second.macAddress} ${connectedDevices[toPosition].second.macAddress}")
            }
        })

        view!!.findViewById<DragListView>(R.id.connected_drag_list_view)
                .setDragListCallback(object : DragListView.DragListCallbackAdapter() {
                    override fun canDragItemAtPosition(dragPosition: Int): Boolean {
                        // Only items at or after alreadyConnectedBlindsCount may be picked up.
                        return dragPosition >= alreadyConnectedBlindsCount
                    }

                    // Uses the same bound as picking up, so an added row can never be placed above
                    // the locked rows.
                    override fun canDropItemAtPosition(dropPosition: Int): Boolean {
                        return dropPosition >= alreadyConnectedBlindsCount
                    }
                })

        Log.i("onxDragList", "init rv")
        sendLog("Initing of founded devices list finished: success", "initDragListView()")
    }

    /**
     * Null devices and devices in ERROR_STATE are skipped, but the recycler is rebuilt in every
     * case.
     */
    fun addFoundedDevice(device: DeviceModel?) {
        if (device != null && device.state != BleConnetionKeeper.ERROR_STATE) {
            device.name = "SolarGaps"
            sendLog("founded device added successfully: $device", "initRecyclerView()")
            // Removing first keeps at most one entry for devices equal to this one and moves it to
            // the end.
            foundedDevicesList.remove(device)
            foundedDevicesList.add(device)
            // Each accepted device is checked against the locked serials, which may turn a locked
            // row back into a found device.
            checkForSoftResetedBlinds(foundedDevicesList)
        }
        initRecyclerView(foundedDevicesList)
    }

    /**
     * When a found device's serial equals a locked serial, its placeholder row is removed from
     * connectedDevices and the serial is dropped from the arguments list. The drag list is then
     * rebuilt so the lock covers fewer rows. For example, locked [A, B] with a found device A
     * leaves the locked list [B] and one placeholder row.
     */
    private fun checkForSoftResetedBlinds(foundedBlindsList: List<DeviceModel>) {
        Log.i("onxDragList", "BEFORE: alreadyConnected: $alreadyConnectedBlindsSerials, foundedBlindsList: $foundedBlindsList, connectedBlidns: $connectedDevices")
        val indexToRemove = arrayListOf<Int>()
        if (alreadyConnectedBlindsSerials!!.isNotEmpty()) {
            // For each locked serial, the search stops at the first matching found device.
            for (i in 0 until alreadyConnectedBlindsSerials!!.size) {
                for (j in 0 until foundedBlindsList.size) {
                    if (alreadyConnectedBlindsSerials!!.isNotEmpty()) {
                        if (foundedBlindsList[j].serialNumber == alreadyConnectedBlindsSerials!![i]) {
                            var removeTargetIndex = -1
                            connectedDevices.forEachIndexed { connectedBlindsIndex, pair ->
                                if (pair.second.serialNumber == alreadyConnectedBlindsSerials!![i])
                                    removeTargetIndex = connectedBlindsIndex
                            }
                            // Stays -1 when no row carries the serial; the serial's index is still
                            // recorded.
                            if (removeTargetIndex != -1) connectedDevices.removeAt(removeTargetIndex)
                            indexToRemove.add(i)

                            break
                        }
                    }
                }
            }

            // Serials are dropped by the indices collected in the loop above.
            if (indexToRemove.isNotEmpty()) indexToRemove.forEach {
                alreadyConnectedBlindsSerials!!.removeAt(it)
            }

            Log.i("onxDragList", "AFTER: alreadyConnected: $alreadyConnectedBlindsSerials, connectedBlidns: $connectedDevices, ")
            // Runs only when locked serials existed at the start of this check.
            initDragListView(connectedDevices)
        }
    }

    /**
     * Names the device after the room and keys it one past the current size. For example, with 2
     * rows the new key is 3.
     */
    fun addConnectedDevice(device: DeviceModel?) {
        if (device != null) {
            device.name = roomName ?: "bedroom"
            connectedDevices.add(Pair(connectedDevices.size + 1L, device))
            // Removing it from the found list keeps a device from appearing in both lists.
            foundedDevicesList.remove(device)
        }
        initRecyclerView(foundedDevicesList)
        dragAdapter?.notifyDataSetChanged()
    }

    private fun setUpActionBar() {
        view!!.findViewById<TextView>(R.id.toolbar_title_tv).text = context?.getString(R.string.connect_blinds)
        view!!.findViewById<TextView>(R.id.toolbar_done_tv).text = resources.getString(R.string.refresh)
        // The toolbar's done field is relabelled as refresh. It clears the found list and asks for
        // a fresh device list, and the recycler keeps its old adapter until the next rebuild.
        view!!.findViewById<TextView>(R.id.toolbar_done_tv).setOnClickListener {
            foundedDevicesList.clear()
            connectPresenter.requestDeviceListUpdate()
        }
        view!!.findViewById<ImageView>(R.id.toolbar_back_btn_image).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "ConnectFragment", "back from Connect step button clicked")
            fragmentListener.onBackClicked()
        }
    }

    private fun setUpDoneButton() {
        // Done sends the drag list in its current order, leaving out the locked rows.
        view!!.findViewById<Button>(R.id.connection_done_btn).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "ConnectFragment", "Done button clicked")
            sendLog("'DONE button clicked'", "setUpDoneButton()")
            val list = getDeviceListFromPair(dragAdapter?.list)
            // Empty when nothing was added beyond the locked rows, or when no drag adapter exists.
            if (list.isEmpty()) {
                Crashlytics.log(Log.DEBUG, "ConnectFragment", "Can not done connect: No blind added")
                Toast.makeText(context, resources.getString(R.string.add_at_least_one_blind), Toast.LENGTH_LONG).show()
                sendLog("FAILED: can not done connect: No blind added", "setUpDoneButton()")
            } else {
                Log.i("onxRegister", "handle new list")

                sendLog("Try to register blind(s): $list", "setUpDoneButton()")
                // The list goes to the presenter before the registration request is made.
                connectPresenter.handleBlindsList(list)

                connectPresenter.registerBlinds(roomId
                        ?: "", getBlindsParam(list))
                // The spinner stays visible until onBlindsRegistered or onBlindsConnectingError
                // hides it.
                view!!.findViewById<ProgressBar>(R.id.progress_bar_sending).visibility = View.VISIBLE
            }
        }
    }

    override
    /**
     * Chooses the error toast. An HttpException whose body text contains ForbiddenOperationError
     * gets the forbidden message; any other failure gets the general one.
     */
    fun onBlindsConnectingError(error: Throwable) {

        if (error is HttpException) {
            if (error.response().errorBody() != null && error.response().errorBody()?.string()!!.contains("ForbiddenOperationError")) {
                Toast.makeText(context, resources.getString(R.string.blinds_connect_error_forbidden), Toast.LENGTH_LONG).show()
                sendLog("FAILED: can not connect to blind: Blinds are already associated with another account, please contact with support.", "onBlindsConnectingError()")
            } else {
                Toast.makeText(context, resources.getString(R.string.blinds_connect_error), Toast.LENGTH_LONG).show()
                sendLog("FAILED: can not connect to blind: $error", "onBlindsConnectingError()")
            }
            Log.e("onxRegisterErr", error.message.toString() + "  " + error.response().errorBody()?.string()?.contains("ForbiddenOperationError") + "  " + error)
        } else {
            Toast.makeText(context, resources.getString(R.string.blinds_connect_error), Toast.LENGTH_LONG).show()
            sendLog("FAILED: can not connect to blind: $error", "onBlindsConnectingError()")
        }

        // Hidden on every error path so the user can press Done again.
        view!!.findViewById<ProgressBar>(R.id.progress_bar_sending).visibility = View.INVISIBLE
    }

    override
    /**
     * Builds the list again from the adapter, so the host receives the same devices with the same
     * position names.
     */
    fun onBlindsRegistered() {
        sendLog("Blind(s) was/were successfully registered", "onBlindsRegistered()")
        view!!.findViewById<ProgressBar>(R.id.progress_bar_sending).visibility = View.INVISIBLE
        fragmentListener.onDoneClick(getDeviceListFromPair(dragAdapter?.list))
    }

    /**
     * Maps each device to a BlindPost holding only its serial number, keeping the order.
     */
    private fun getBlindsParam(listBlinds: List<DeviceModel>): BlindsParam {
        val lst = ArrayList<BlindPost>()
        listBlinds.forEach { lst.add(BlindPost(it.serialNumber)) }
        return BlindsParam(lst)
    }

    /**
     * Starts after the locked rows and names each device by its 1-based row number with a leading
     * space. For example, 2 locked and 2 added rows give " 3" and " 4". The devices are renamed in
     * place, and a null list gives an empty result.
     */
    private fun getDeviceListFromPair(list: List<Pair<Long, DeviceModel>>?): List<DeviceModel> {
        val list2 = ArrayList<DeviceModel>()
        list?.let {
            // entries before the already connected count are skipped
            for (i in alreadyConnectedBlindsSerials!!.size until it.size) {
                val device = it[i].second
                device.name = " ${(i + 1)}"
                list2.add(it[i].second)
            }
        }

        return list2.toList()
    }

    private fun getList() {
        Log.i("onxDragList", "first " + dragAdapter?.list?.get(0)?.second?.macAddress)
    }

    /**
     * Builds a new adapter on every call. The click handlers index foundedDevicesList, which every
     * call here passes in.
     */
    private fun initRecyclerView(list: List<DeviceModel>) {
        sendLog("Initing of founded devices list started...", "initRecyclerView()")
        Log.i("onxRecycler", "init AvailableDevicesAdapter")

        rvAdapter = AvailableDevicesAdapter(list, object : View.OnClickListener {
            override
            fun onClick(v: View) {
                Crashlytics.log(Log.DEBUG, "ConnectFragment", "Add found blind clicked")
                Log.i("onxDragList", "clicked blind add " + v.tag)
                val pos = v.tag as Int
                // The device is selected by MAC first and then moved to the added list, which
                // removes it from foundedDevicesList.
                connectPresenter.selectBlind(foundedDevicesList[pos].macAddress)
                sendLog("'Add clicked', adding ${foundedDevicesList[pos]} to added devices list(above)", "initRecyclerView()")
                addConnectedDevice(foundedDevicesList[pos])
                // Shows Done once at least one device has been added.
                view!!.findViewById<Button>(R.id.connection_done_btn).visibility = View.VISIBLE
            }
        }, object : View.OnClickListener {
            override
            fun onClick(v: View) {
                Crashlytics.log(Log.DEBUG, "ConnectFragment", "blind info button clicked")
                Log.i("onxDragList", "clicked blind info " + v.tag)
                val pos = v.tag as Int
                connectPresenter.selectBlind(foundedDevicesList[pos].macAddress)
            }
        })

        view!!.findViewById<RecyclerView>(R.id.not_connected_blinds).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.not_connected_blinds).adapter = rvAdapter
        sendLog("Initing of founded devices list finished: success", "initRecyclerView()")
    }

    override
    /**
     * Only logs the failure; neither list changes.
     */
    fun onError(err: String) {
        sendLog("Get device list FAILED, message: $err", "onError()")
        Log.e("onxRequestErr", err)
    }

    override
    /**
     * Considers only devices in CONNECTED_STATE. One that matches a row's MAC updates that row's
     * state and serial; any other goes to the found list. Placeholder rows have an empty MAC, so
     * scan results match them only when their MAC is also empty.
     */
    fun onDeviceListGet(list: List<DeviceModel>) {
        var isExist = false
        Log.i("onxListGet", list.toString())
        Log.i("onxBle", "device list in UI $list")
        sendLog("Get device list: SUCCESS", "onDeviceListGet()")

        val list2 = list.filter { it.state == BleConnetionKeeper.CONNECTED_STATE }

        list2.forEach { new ->
            connectedDevices.forEach {
                if (it.second.macAddress == new.macAddress) {
                    isExist = true
                    it.second.state = new.state
                    it.second.serialNumber = new.serialNumber
                    dragAdapter?.notifyDataSetChanged()
                }
            }
            if (!isExist) addFoundedDevice(new)
            // Reset for each scanned device so one match does not carry over to the next.
            isExist = false
        }
    }

    /**
     * Each entry gets the current time in milliseconds and a user id prefix, and is sent through
     * the presenter under fixed category and class names.
     */
    fun sendLog(message: String, methodName: String) {
        val milliSeconds = GregorianCalendar.getInstance().timeInMillis
        val msgToSend = "[userId: " + (context?.getUserId()) + "] $message"
        connectPresenter.sendLogs(LogEntry(milliSeconds, Log.INFO, msgToSend,
                "Onboarding", "ConnectFragment", methodName, ""))
    }

    override
    fun onResume() {
        super.onResume()
        // Attached again after every pause, for example the Bluetooth prompt's.
        connectPresenter.setView(this)
    }

    override
    fun onPause() {
        super.onPause()
        // The presenter is released on every pause, while the Bluetooth receiver stays registered
        // until the view is destroyed.
        connectPresenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated; the receiver stays active while the view
        // exists.
        bluetoothBroadcastReceiver?.let { activity?.unregisterReceiver(it) }
        // Clearing it here stops onDetach from unregistering the same receiver a second time.
        bluetoothBroadcastReceiver = null
    }

    override fun onDetach() {
        super.onDetach()
        // The receiver is normally already released in onDestroyView.
        bluetoothBroadcastReceiver?.let { activity?.unregisterReceiver(it) }
        bluetoothBroadcastReceiver = null
    }

    /**
     * Injects connectPresenter and attaches this view to it, before onResume attaches it again.
     */
    private fun daggerInit() {
        connectComponent?.inject(this)
        this.connectPresenter.setView(this)
    }

    companion object {
        /**
         * Packs the room name, room id and locked serials into the arguments. A null room name is
         * stored as an empty string.
         */
        fun newInstance(roomName: String?, roomId: String, alreadyConnectedBlindsSerials: ArrayList<String>): ConnectFragment {
            val fragment = ConnectFragment()
            val args = Bundle()
            args.putString(ConnectFragment::class.java.canonicalName, roomName ?: "")
            args.putString("roomIdKey", roomId)
            args.putStringArrayList(ALREADY_CONNECTED_BLINDS_KEY, alreadyConnectedBlindsSerials)
            fragment.arguments = args
            return fragment
        }

        const val ALREADY_CONNECTED_BLINDS_KEY = "blindsSerialsKey"
    }


    /**
     * Implemented by the host context. onDoneClick receives the registered devices with their
     * position names, and onBackClicked handles the toolbar back button.
     */
    interface ConnectBlindsFragmentListener {
        fun onDoneClick(list: List<DeviceModel>?)
        fun onBackClicked()
    }
}
