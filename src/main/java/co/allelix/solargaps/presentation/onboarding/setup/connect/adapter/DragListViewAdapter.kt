/*
 * Feeds a drag-to-reorder list with pairs of a Long id and a DeviceModel, using the id as the
 * item's stable identity. The caller supplies the row layout and the grab handle id. Rows whose
 * index is below alreadyConnectedBlindsCount are covered by an overlay that blocks taps, and all
 * other rows hide it. Each row shows the device name with a 1-based number, and its cancel and
 * info images tag themselves with the row index before calling the shared listeners.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.ble.DeviceModel

import com.woxthebox.draglistview.DragItemAdapter

class DragListViewAdapter(val list: List<Pair<Long, DeviceModel>>,
                          val alreadyConnectedBlindsCount : Int,
                          val layoutId: Int,
                          val grabHandleId: Int,
                          val onCancelClick: View.OnClickListener,
                          val onInfoClick: View.OnClickListener) : DragItemAdapter<Pair<Long, DeviceModel>, DragListViewAdapter.ViewHolder>() {

    init {
        // Hands the pairs to the base adapter's item list, which getUniqueItemId reads from.
        itemList = list

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        Log.i("onxDragList", "create view holder")
        return ViewHolder(v, grabHandleId)
    }

    override fun getUniqueItemId(position: Int): Long {
        // Ids must be unique across the list so the drag view can track each item while it moves.
        return itemList[position].first
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The base class binding runs first, and then this row's own fields are filled.
        super.onBindViewHolder(holder, position, payloads)
        holder.bindView(position, alreadyConnectedBlindsCount, list[position].second,  onCancelClick, onInfoClick)
    }

    class ViewHolder(itemView: View, grabHandleId: Int) : DragItemAdapter.ViewHolder(itemView, grabHandleId, false) {
        fun bindView(position: Int, alreadyConnectedBlindsCount : Int, deviceModel: DeviceModel, onCancelClick: View.OnClickListener, onInfoClick: View.OnClickListener) {
            Log.i("onxDragList", "Count of already connected blinds: ${alreadyConnectedBlindsCount}")
            // With a count of 2, rows 0 and 1 get the overlay, while row 2 and later rows do not.
            if( alreadyConnectedBlindsCount != 0 && position < alreadyConnectedBlindsCount){
                    itemView.findViewById<View>(R.id.already_connected_blinds_transparency).visibility = View.VISIBLE
                    // Raising the overlay above its siblings lets it sit over the buttons and
                    // catch their taps.
                    itemView.findViewById<View>(R.id.already_connected_blinds_transparency).bringToFront()
                    // overlay swallows clicks on blinds that are already connected
                    itemView.findViewById<View>(R.id.already_connected_blinds_transparency).setOnClickListener{}
            } else {
                    // Holders are recycled, so the overlay must be hidden explicitly or it would
                    // stay on rows reused from overlaid ones.
                    itemView.findViewById<View>(R.id.already_connected_blinds_transparency).visibility = View.GONE
            }


            // For a model named "Blind" at position 0 this gives "Blind 1". The number follows the
            // current position, not the item's id.
            val deviceName = "${deviceModel.name} ${position + 1}"
            itemView.findViewById<TextView>(R.id.blind_name_tv)
                    .text = deviceName
            itemView.findViewById<ImageView>(R.id.cancel_btn_image)
                    .setOnClickListener({
                        it.tag = position
                        onCancelClick.onClick(it)
                    })
            itemView.findViewById<ImageView>(R.id.info_btn_image)
                    .setOnClickListener({
                        it.tag = position
                        onInfoClick.onClick(it)
                    })
        }
    }
}
