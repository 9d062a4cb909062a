/*
 * Shows a list of name/serial pairs in a RecyclerView, where each pair is either a heading row or
 * a blind row with a cancel button. The adapter inflates blind_item for each position and passes
 * the pair and the shared listener to the holder. The holder switches view visibility according to
 * the serial. Cancel taps go to that one listener, with the row's serial in the tapped view's tag.
 */
package co.allelix.solargaps.presentation.settings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.allelix.solargaps.R

/**
 * Each pair is (display name, serial), and the list is read on every count and bind, so changes to
 * it show only after the owner notifies the adapter.
 */
class BlindsInSceneAdapter(val context: Context,val list: MutableList<Pair<String, String>>, val onClick: View.OnClickListener): RecyclerView.Adapter<BlindsInSceneAdapter.BlindsInSceneViewHolder>() {
    @SuppressLint("WrongConstant")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlindsInSceneViewHolder {
        // Passing the parent with attachToRoot false applies the layout's params while leaving the
        // attaching to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.blind_item, parent, false)

        return BlindsInSceneAdapter.BlindsInSceneViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BlindsInSceneViewHolder, position: Int) {
        holder.onBindViewHolder(list[position].first, list[position].second, onClick)
    }

    class BlindsInSceneViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n", "WrongConstant")
        fun onBindViewHolder(name: String, serial: String, onClick: View.OnClickListener){
            val nameBlind = itemView.findViewById<TextView>(R.id.blind_name_tv)
            nameBlind.text = name

            // The listener is replaced on each bind, so a recycled view reports the serial of the
            // row it now shows. The tag is set just before the callback so that the listener can
            // read it from the view.
            itemView.findViewById<ImageView>(R.id.cancel_btn_image).setOnClickListener {
                it.tag = serial
                onClick.onClick(it)
            }

            // An empty serial marks a title row
            if (serial == ""){
                itemView.findViewById<TextView>(R.id.title_tv).text = name
                itemView.findViewById<TextView>(R.id.title_tv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.blind_name_tv).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(R.id.cancel_btn_image).visibility = View.INVISIBLE
                itemView.findViewById<View>(R.id.bottom_divider).visibility = View.INVISIBLE
            } else {
                // Both branches set every view's visibility because holders are reused, so a row
                // recycled from a heading must get its blind views shown again.
                itemView.findViewById<TextView>(R.id.title_tv).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.blind_name_tv).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.cancel_btn_image).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.bottom_divider).visibility = View.VISIBLE
            }
        }
    }
}
