/*
 * Feeds a RecyclerView of device settings rows from a list of string triples. It inflates
 * device_item for each row and passes the row's type, name and serial to DevicesViewHoler,
 * together with one click listener that every row shares.
 */
package co.allelix.solargaps.presentation.settings.main.devices.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.allelix.solargaps.R

class DevicesAdapter(val listDevices: List<Triple<String, String, String>>, val context: Context,
                     val onClick: View.OnClickListener) : RecyclerView.Adapter<DevicesViewHoler>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicesViewHoler {
        val inflater = LayoutInflater.from(context).inflate(R.layout.device_item, parent, false);
        return DevicesViewHoler(inflater)
    }


    override fun getItemCount(): Int {
        return listDevices.size
    }


    override fun onBindViewHolder(holder: DevicesViewHoler, position: Int) {

        // Each triple reads as (type, name, serial), and a null name or serial is shown as
        // placeholder text instead.
        val name: String = listDevices[position]?.second?.let { it } ?: "no name"
        val serialNumber: String = listDevices[position]?.third?.let { it } ?: "no serial"
        holder.onBindView(name, serialNumber, listDevices[position].first, onClick, position)
    }

    companion object {
        val ROOM_NAME_TYPE = "rooomNameType"
    }
}
