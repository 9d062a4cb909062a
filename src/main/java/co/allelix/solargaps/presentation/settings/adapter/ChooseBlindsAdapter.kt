/*
 * Binds ChooseBlinds entries to checkbox rows in a RecyclerView, showing entries with an empty
 * serial as room headers. The adapter inflates chose_blind_item for each row and hands name,
 * serial, checked state, the shared listener and the position to the holder. Toggling a checkbox
 * calls that one listener with the checkbox as the view and the row position in its tag. The
 * adapter never changes checked itself, so the caller keeps the list in step.
 */
package co.allelix.solargaps.presentation.settings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import co.allelix.solargaps.R
import co.allelix.solargaps.presentation.settings.ChooseBlindsFragment

class ChooseBlindsAdapter(val context: Context, val list: MutableList<ChooseBlindsFragment.ChooseBlinds>, val click: View.OnClickListener): RecyclerView.Adapter<ChooseBlindsAdapter.ChooseBlindsViewHolder>() {
    @SuppressLint("WrongConstant")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseBlindsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.chose_blind_item, parent, false)

        return ChooseBlindsAdapter.ChooseBlindsViewHolder(view)
    }

    override fun getItemCount(): Int {
       return list.size
    }

    override fun onBindViewHolder(holder: ChooseBlindsViewHolder, position: Int) {
        holder.onBind(list[position].name,list[position].serial,list[position].checked,click, position)
    }

    class ChooseBlindsViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        @SuppressLint("WrongConstant")
        fun onBind(name: String, serial: String, checked: Boolean, click: View.OnClickListener, position: Int) {
            // The old listener is cleared before isChecked is set, because otherwise setting the
            // state of a recycled checkbox would fire the previous row's listener and report a
            // toggle the user never made.
            itemView.findViewById<CheckBox>(R.id.blind_checkbox).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.blind_checkbox).isChecked = checked
            itemView.findViewById<TextView>(R.id.blind_name_tv).text = name

            // The position is captured at bind time and indexes the same list the adapter reads,
            // so toggling the fourth row tags the view with 3.
            itemView.findViewById<CheckBox>(R.id.blind_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.tag = position
                click.onClick(buttonView)
            }

            // An empty serial marks a room header row
            if(serial == ""){
                itemView.findViewById<TextView>(R.id.room_name_tv).text = name
                itemView.findViewById<TextView>(R.id.room_name_tv).visibility = View.VISIBLE
                itemView.findViewById<CheckBox>(R.id.blind_checkbox).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.blind_name_tv).visibility = View.INVISIBLE
                itemView.findViewById<View>(R.id.bottom_divider).visibility = View.INVISIBLE
            } else {
                // Header rows hide blind views with INVISIBLE so that they keep their space, while
                // blind rows use GONE for the room name so that it takes no space.
                itemView.findViewById<TextView>(R.id.room_name_tv).visibility = View.GONE
                itemView.findViewById<CheckBox>(R.id.blind_checkbox).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.blind_name_tv).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.bottom_divider).visibility = View.VISIBLE
            }
        }

    }
}
