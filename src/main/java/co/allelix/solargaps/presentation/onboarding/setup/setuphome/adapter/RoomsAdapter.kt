/*
 * Lists room names in a RecyclerView using the rooms_item layout. Each row shows its name, and a
 * tap stores the row's position in the view's tag before calling the single listener given to the
 * adapter. The listener reads that tag to tell which room was picked.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import co.allelix.solargaps.R

class RoomsAdapter(val context: Context,val list: List<String>,
              val onClickListener: View.OnClickListener
    ) : RecyclerView.Adapter<RoomsAdapter.RoomsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomsViewHolder {

        val view: View = LayoutInflater.from(context).inflate(R.layout.rooms_item, parent, false)

        return RoomsViewHolder(view)
    }

    override fun getItemCount(): Int {

        return list.size

    }

    override fun onBindViewHolder(holder: RoomsViewHolder, position: Int) {

        holder.onBindViewHolder(list[position], position, onClickListener)
    }


    class RoomsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun onBindViewHolder(text:String,position: Int,clickListener: View.OnClickListener){

            itemView.findViewById<TextView>(R.id.room_name_tv).setText(text)

            // The tag is the position captured at bind time, not adapterPosition, so it can be
            // stale if the list changes without rebinding.
            itemView.setOnClickListener { it.tag = position; clickListener.onClick(it) }
        }

    }
}
