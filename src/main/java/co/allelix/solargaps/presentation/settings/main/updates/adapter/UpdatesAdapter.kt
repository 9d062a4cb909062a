/*
 * Supplies a RecyclerView with one row per entry of the (room name, blind) pair list, and only the
 * blind half of each pair is read. Each row inflates update_item. It receives the shared click
 * listener and the list of serials that need updating, so the row itself decides whether its
 * update button is visible. A missing name or firmware version is replaced with placeholder text.
 */
package co.allelix.solargaps.presentation.settings.main.updates.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.BlindDb

import kotlin.Pair

class UpdatesAdapter constructor(val listAllDevices: List<Pair<String, BlindDb>>,
                                 val needToUpdateDevicesSerials: ArrayList<String>,
                                 val context: Context,
                                 val onUpdateBlindClick: View.OnClickListener)
    : RecyclerView.Adapter<UpdatesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdatesViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.update_item, parent, false)
        return UpdatesViewHolder(view, onUpdateBlindClick)
    }

    /**
     * The row count follows the pair list alone. The needs-update serial list does not limit which
     * rows appear.
     */
    override fun getItemCount() = listAllDevices.size

    override fun onBindViewHolder(holder: UpdatesViewHolder, position: Int) {
        holder.onBindView(listAllDevices[position].second.name ?: "no name",
                listAllDevices[position].second.serialNumber,
                needToUpdateDevicesSerials,
                listAllDevices[position].second.firmwareVersion ?: "unknown firmware version",
                position)
    }


}
