/*
 * Renders one room name, bold when its entry is selected and normal otherwise, and forwards clicks
 * with the index in the view tag.
 */
package co.allelix.solargaps.presentation.dashboard.list

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import co.allelix.solargaps.R

class RoomsViewHolder(itemView: View, val onClickListener: View.OnClickListener, private val context: Context) :
        RecyclerView.ViewHolder(itemView)  {

    fun onBindView(isSelected: Boolean, roomName: String, position: Int) {
        itemView.findViewById<TextView>(R.id.room_name_dashboard).text = roomName
        // Both branches set the typeface because a recycled view keeps the style of its last item.
        if (!isSelected) {
            itemView.findViewById<TextView>(R.id.room_name_dashboard).setTypeface(null, Typeface.NORMAL)
        } else {
            itemView.findViewById<TextView>(R.id.room_name_dashboard).setTypeface(null, Typeface.BOLD)
        }
        itemView.findViewById<TextView>(R.id.room_name_dashboard).setOnClickListener { v: View ->
            v.tag = position
            // The clicked label turns bold before the listener runs, and other labels keep their
            // style until they are bound again.
            itemView.findViewById<TextView>(R.id.room_name_dashboard).setTypeface(null, Typeface.BOLD)
            onClickListener.onClick(v)
        }
    }
}
