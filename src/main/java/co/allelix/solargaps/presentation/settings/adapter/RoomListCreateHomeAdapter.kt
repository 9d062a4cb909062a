/*
 * Lists room names from a string list as clickable rows in a RecyclerView. Each row is inflated
 * from room_item. The holder sets the name and forwards taps on it to the listener given to the
 * adapter, with the row's position in the view's tag.
 */
package co.allelix.solargaps.presentation.settings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.allelix.solargaps.R

class RoomListCreateHomeAdapter(val roomsList: ArrayList<String>, val context: Context, val onClickListener: View.OnClickListener) : RecyclerView.Adapter<RoomListCreateHomeAdapter.RoomsCreateHomeViewHolder>(){
    class RoomsCreateHomeViewHolder(itemView: View, val onClickListener: View.OnClickListener, private val context: Context) : RecyclerView.ViewHolder(itemView){

        fun onBindView(roomName: String, position: Int){
            val tvRoomName = itemView.findViewById(R.id.create_home_room_name) as TextView

            tvRoomName.text = roomName

            // The tag holds the position from bind time so that the listener can index roomsList,
            // so tapping the third row gives tag 2.
            itemView.findViewById<TextView>(R.id.create_home_room_name).setOnClickListener {
                it.tag = position
                 onClickListener.onClick(it)
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomsCreateHomeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.room_item, parent, false)
        // The same listener instance is handed to every holder, so all rows report to one place
        // and are told apart only by the tag.
        return RoomListCreateHomeAdapter.RoomsCreateHomeViewHolder(view, onClickListener, context )
    }

    override fun getItemCount(): Int
    {
       return roomsList.size
    }

    override fun onBindViewHolder(holder: RoomsCreateHomeViewHolder, position: Int) {
        holder.onBindView(roomsList[position], position)
    }
}
