/*
 * Fills one blind row with its energy, name and scene text, and forwards clicks on the row to the
 * shared listener with the row's index in the view tag.
 */
package co.allelix.solargaps.presentation.dashboard.list

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.dashboard.BlindsRvModel

class BlindsViewHolder(itemView: View, val onClickListener: View.OnClickListener, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {

    fun onBindView(blindModel: BlindsRvModel, position: Int) {
        itemView.findViewById<TextView>(R.id.watt_room_tv).text = blindModel.energy
        itemView.findViewById<TextView>(R.id.blinds_room_name).text = blindModel.name
        itemView.findViewById<TextView>(R.id.blinds_scene_name).text = blindModel.sceneName
        // Each bind replaces the previous lambda, so a recycled row reports the index it was last
        // bound with, which the listener reads from v.tag.
        itemView.findViewById<ConstraintLayout>(R.id.blind_item).setOnClickListener { v: View ->
            v.tag = position
            onClickListener.onClick(v)
        }
    }
}
