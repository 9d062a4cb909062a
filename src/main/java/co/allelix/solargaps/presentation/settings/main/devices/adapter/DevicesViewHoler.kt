/*
 * Renders one devices-list row either as a room header that shows only the room name or as a
 * device entry with a name, a serial number and a reset action. Each branch sets the visibility of
 * the views it uses, because a recycled holder may arrive laid out for the other mode. The reset
 * action tags the clicked view with the row position and passes it to the adapter's listener.
 */
package co.allelix.solargaps.presentation.settings.main.devices.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import co.allelix.solargaps.R

class DevicesViewHoler(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBindView(name: String, serialNumber: String, type: String, onClickListener: View.OnClickListener, position: Int) {
        if (type == DevicesAdapter.ROOM_NAME_TYPE) {
            itemView.findViewById<TextView>(R.id.device_name).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.reset_tv).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.room_name_tv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.room_name_tv).text = name
            // GONE collapses the serial line in headers, while the INVISIBLE views keep their
            // layout space.
            itemView.findViewById<TextView>(R.id.serial_number_tv).visibility = View.GONE
            itemView.findViewById<View>(R.id.serial_name_divider).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.device_name).text = name
            itemView.findViewById<TextView>(R.id.device_name).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.reset_tv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.room_name_tv).visibility = View.INVISIBLE
            itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.reset_tv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position tag lets the one shared listener tell which row was reset; the
                    // spinner shown here is hidden again when the row is rebound as a device.
                    view.setTag(position)
                    itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    onClickListener.onClick(view)
                }
            });
            itemView.findViewById<TextView>(R.id.serial_number_tv).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.serial_name_divider).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.serial_number_tv).text = serialNumber
        }
        itemView.findViewById<View>(R.id.device_name_divider).visibility = View.INVISIBLE
    }
}
