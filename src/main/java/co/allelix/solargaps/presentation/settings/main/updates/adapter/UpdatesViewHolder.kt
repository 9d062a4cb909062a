/*
 * Fills one update row with a blind's name and firmware version. The row shows its update button
 * only when the blind's serial is in the needs-update list. A hidden button is set INVISIBLE, not
 * GONE, so it keeps its space and the row layout does not shift.
 */
package co.allelix.solargaps.presentation.settings.main.updates.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import co.allelix.solargaps.R

class UpdatesViewHolder(itemView: View,
                        val onUpdateBlindClick: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    fun onBindView(name: String,
                   serialNumber: String,
                   needToUpdateDevicesSerials: ArrayList<String>,
                   firmwareVersion: String,
                   position: Int) {

        // Only an exact serial match shows the button, and an empty list hides the button in every
        // row.
        if (needToUpdateDevicesSerials.isNotEmpty() && needToUpdateDevicesSerials.contains(serialNumber)) {
            itemView.findViewById<TextView>(R.id.update_blind_btn_tv).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.update_blind_btn_tv).visibility = View.INVISIBLE
        }

        itemView.findViewById<TextView>(R.id.device_name).text = name
        itemView.findViewById<TextView>(R.id.firmware_tv).text = firmwareVersion
        // The click handler reads the item position from the view's tag
        itemView.findViewById<TextView>(R.id.update_blind_btn_tv).setOnClickListener {
            // The tag is written at click time, just before delegating. It holds the position
            // passed in at bind time, so one listener can serve every row.
            it.tag = position
            onUpdateBlindClick.onClick(it)
        }
    }
}
