/*
 * Lists rooms with their blinds and lets a tapped blind be reset. onCreateView injects the
 * presenter and attaches this fragment as its view before inflating. onViewCreated then asks for
 * the rooms, and the presenter answers through onRoomsGet or onError. onRoomsGet flattens rooms
 * into adapter rows through getRvList, which also fills serialsList so a row tap can find its
 * blind's serial. A reset shows a progress dialog that the next result dismisses, and
 * onDestroyView detaches the presenter.
 */
package co.allelix.solargaps.presentation.settings.main.devices

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.RoomDb
import co.allelix.solargaps.presentation.settings.main.devices.adapter.DevicesAdapter
import co.allelix.solargaps.presentation.settings.main.devices.di.DevicesComponent
import co.allelix.solargaps.presentation.settings.main.devices.di.DevicesModule
import javax.inject.Inject

class DevicesFragment : Fragment(), DevicesPresenter.DevicesView{


    @Inject
    lateinit var presenter: DevicesPresenter<DevicesPresenter.DevicesView>

    /**
     * Cast lazily from the host activity on first tap, like the terms screen.
     */
    val fragmentListener: DeviceFragmentListener by lazy {
        activity as DeviceFragmentListener
    }

    interface DeviceFragmentListener {
        fun onBackClick()
        fun onResetButtonClick()
    }

    val component: DevicesComponent? by lazy {
        GapsApp.appComponent?.provideDevicesComponent(DevicesModule())
    }

    /**
     * Progress dialog shown while a reset runs; kept here so onRoomsGet and onError can dismiss
     * it.
     */
    var alertDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        daggerInit()
        return inflater.inflate(R.layout.devices_settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.requestDeviceList()
        this.view!!.findViewById<ImageView>(R.id.back_button).setOnClickListener {
            fragmentListener.onBackClick()
        }
        this.view!!.findViewById<Button>(R.id.reset_devices_button).setOnClickListener {
            fragmentListener.onResetButtonClick()
        }
    }

    override fun onError(errorMessage: String, listOfErrorBlinds: List<String>) {
      alertDialog?.dismiss()
      Toast.makeText(context,"Error: $errorMessage",Toast.LENGTH_LONG).show()

        // Only redraws the current rows; the data behind them is left as it was.
        view!!.findViewById<RecyclerView>(R.id.devices_rv).adapter?.notifyDataSetChanged()
    }

    /**
     * Cleared and refilled by getRvList, so its keys match the rows of the latest adapter.
     */
    var serialsList = hashMapOf<Int, String>()

    fun showAlert(){
        // A new dialog is built only when none is showing, so repeated taps don't stack dialogs.
        if (alertDialog?.isShowing != true){
            alertDialog = AlertDialog.Builder(context!!)
                    .setView(R.layout.progressbar_alert_view)
                    .show()
        }
    }

    override fun onRoomsGet(list: List<RoomDb>) {
        alertDialog?.dismiss()

        // The reset-all button is hidden when there are no rooms at all.
        if(list.isEmpty())
            view!!.findViewById<Button>(R.id.reset_devices_button).visibility = View.INVISIBLE
        else
            view!!.findViewById<Button>(R.id.reset_devices_button).visibility = View.VISIBLE


        view!!.findViewById<RecyclerView>(R.id.devices_rv).layoutManager = LinearLayoutManager(context)

        view!!.findViewById<RecyclerView>(R.id.devices_rv).adapter = DevicesAdapter(getRvList(list),context!!, View.OnClickListener {
            // The tag is read as a row index and looked up in serialsList; rows without an entry,
            // such as room headings, start no reset but still show the dialog.
            val data = it.tag as Int
            if(serialsList[data] != null){
                presenter.resetDevice(serialsList[data]!!)
            }

            showAlert()

        })

    }

    /**
     * Rooms A with blinds x and y, and B with none, give [(ROOM_NAME_TYPE, A, ""), ("", x, sx),
     * ("", y, sy)] and serialsList {1: sx, 2: sy}. A room without blinds gets no heading row, and
     * an empty first element marks a blind row.
     */
    fun getRvList(list: List<RoomDb>): List<Triple<String, String, String>> {
        val actualList = mutableListOf<Triple<String, String, String>>()
        serialsList.clear()

        list.forEach { it ->
            if (it.blind.isNotEmpty())
                actualList.add(Triple(DevicesAdapter.ROOM_NAME_TYPE, it.name, ""))

            it.blind.forEach {
                actualList.add(Triple("", it.name!!, it.serialNumber))

                // Row position -> serial number of the blind shown in that row
                serialsList[actualList.size - 1] = it.serialNumber
            }
        }
        return actualList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Results that arrive after the screen is left are dropped; onCreateView sets the view again.
        presenter.destroy()
    }

    /**
     * Must run before the presenter is touched; onViewCreated relies on it having run in
     * onCreateView.
     */
    private fun daggerInit() {
        component?.inject(this)
        presenter.setView(this)
    }

}
