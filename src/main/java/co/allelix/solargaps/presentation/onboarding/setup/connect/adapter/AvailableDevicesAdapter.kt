/*
 * Shows a list of DeviceModel entries in a RecyclerView, one row per entry, each inflated from a
 * fixed layout. The adapter passes each row's model, its index and the two shared listeners to the
 * view holder, which sets the name and wires the add and info images. Before a click is forwarded,
 * the tapped image's tag is set to the row index, so one listener can tell which entry was chosen.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.ble.DeviceModel

class AvailableDevicesAdapter(val list: List<DeviceModel>,
                               val onPlusClick: View.OnClickListener,
                               val onInfoClick: View.OnClickListener) : RecyclerView.Adapter<AvailableDevicesAdapter.BlindItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableDevicesAdapter.BlindItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.founded_solar_item, parent, false)
        return BlindItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        // The count comes straight from the constructor list, so rows match that list's current
        // size.
        return list.size
    }

    override fun onBindViewHolder(holder: AvailableDevicesAdapter.BlindItemViewHolder, position: Int) {
        holder.bindView(list[position],position, onPlusClick, onInfoClick)
    }

    class BlindItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(deviceModel: DeviceModel, position: Int, onPlusClick: View.OnClickListener, onInfoClick: View.OnClickListener) {

            itemView.findViewById<TextView>(R.id.blind_name_tv)
                    .text =deviceModel.name
            itemView.findViewById<ImageView>(R.id.add_button_image)
                    .setOnClickListener({
                        // The position is the one captured at bind time, so the tag is correct
                        // only while rows are rebound after the list changes.
                        it.tag = position
                        onPlusClick.onClick(it)
                    })
            itemView.findViewById<ImageView>(R.id.info_btn_image)
                    .setOnClickListener({
                        it.tag = position
                        onInfoClick.onClick(it)
                    })

        }
    }
}
