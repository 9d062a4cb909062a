/*
 * Shows a plain list of strings in a RecyclerView, one wifi_error_item row per entry, with the
 * nested holder writing each string into the row's blind_name_tv view. The list is shown as given
 * with no click handling, and an empty list shows no rows.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi.list

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.R

import kotlinx.android.synthetic.main.wifi_error_item.view.*

class WifiErrorsAdapter(val context: Context, val list: List<String>) : RecyclerView.Adapter<WifiErrorsAdapter.WifiErrorsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiErrorsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.wifi_error_item, parent, false)
        return WifiErrorsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: WifiErrorsViewHolder, position: Int) {
        holder.onBindView(list[position])
    }

    class WifiErrorsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun onBindView(name: String) {
            itemView.blind_name_tv.text = name
        }
    }
}
