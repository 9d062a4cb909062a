/*
 * Feeds a RecyclerView from a list of WifiModel entries: each row is inflated from the wifi_item
 * layout, filled by SetupWifiViewHolder and made clickable. Clicks are not handled here; the
 * tapped view, tagged with its adapter position, goes to the one listener the caller supplies.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi.list

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.ble.WifiModel

import kotlinx.android.synthetic.main.wifi_item.view.*

class SetupWifiAdapter(val wifiList: ArrayList<WifiModel>,
                       val context: Context,
                       val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<SetupWifiViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetupWifiViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row to the parent
        // itself.
        val view = LayoutInflater.from(context).inflate(R.layout.wifi_item, parent, false)
        return SetupWifiViewHolder(view, context)
    }

    override fun getItemCount(): Int {
        return wifiList.size
    }

    override fun onBindViewHolder(holder: SetupWifiViewHolder, position: Int) {
        holder.onBindView(wifiList[position])
        // the clicked position is handed to the listener through the view tag
        holder.itemView.wifi_item.setOnClickListener { v ->
            v.tag = position
            onClickListener.onClick(v)
        }
    }
}
