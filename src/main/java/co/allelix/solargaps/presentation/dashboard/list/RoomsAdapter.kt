/*
 * Shows rooms as a list of labels, where each entry pairs a selected flag with a room record.
 * Binding splits the pair and gives the holder only the flag, the room name and the index, and
 * every holder shares one click listener.
 */
package co.allelix.solargaps.presentation.dashboard.list

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.RoomDb

import java.util.ArrayList

/**
 * The list is read on every call, so changes to it appear only once the adapter is notified.
 */
class RoomsAdapter(val roomsList: ArrayList<Pair<Boolean, RoomDb>>, val context: Context,
                              val onClickListener: View.OnClickListener) :
        RecyclerView.Adapter<RoomsViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.rooms_item_dashboard, parent, false)
        return RoomsViewHolder(view, onClickListener, context)
    }

    override fun getItemCount(): Int {
        return roomsList.size
    }

    override fun onBindViewHolder(holder: RoomsViewHolder, position: Int) {
        val room = roomsList[position].second
        val selected = roomsList[position].first
        holder.onBindView(selected, room.name, position)
    }
}
