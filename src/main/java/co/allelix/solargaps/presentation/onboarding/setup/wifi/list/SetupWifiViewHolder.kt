/*
 * Fills one Wi-Fi row with the network name and status text. The status is coloured red when it
 * equals one of six error strings from resources and grey otherwise. A lock icon is shown unless
 * the network type matches the mapper's OPEN value. The Context passed in by the adapter resolves
 * those strings, the colours and the drawable.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi.list

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.ButterKnife

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.ble.WifiModel
import co.allelix.solargaps.data.mapper.ByteArrayToWifiModelMapper

import kotlinx.android.synthetic.main.wifi_item.view.*

class SetupWifiViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {

    init {
        // The views used below are reached through Kotlin synthetic properties on itemView, not
        // through fields bound here.
        ButterKnife.bind(this, itemView)
    }

    fun onBindView(wifiModel: WifiModel) {
        itemView.wifi_name_tv.text = wifiModel.ssid
        val status = wifiModel.status
        // Status is matched by exact string equality against the current resource values, so an
        // unauthorized status turns red while any other wording falls to the grey branch.
        when {
            status == context.getString(R.string.ap_connection_err) ->
                itemView.wifi_connect_status_tv.setTextColor(ContextCompat.getColor(context, R.color.error_red))
            status == context.getString(R.string.server_connection_err_ipv_four) ->
                itemView.wifi_connect_status_tv.setTextColor(ContextCompat.getColor(context, R.color.error_red))
            status == context.getString(R.string.server_connection_err_ipv_six) ->
                itemView.wifi_connect_status_tv.setTextColor(ContextCompat.getColor(context, R.color.error_red))
            status == context.getString(R.string.cant_found_server_ip_four) ->
                itemView.wifi_connect_status_tv.setTextColor(ContextCompat.getColor(context, R.color.error_red))
            status == context.getString(R.string.cant_found_server_ip_six) ->
                itemView.wifi_connect_status_tv.setTextColor(ContextCompat.getColor(context, R.color.error_red))
            status == context.getString(R.string.unauthorized) ->
                itemView.wifi_connect_status_tv.setTextColor(ContextCompat.getColor(context, R.color.error_red))
            else -> itemView.wifi_connect_status_tv.setTextColor(ContextCompat.getColor(context, R.color.edit_grey))
        }
        itemView.wifi_connect_status_tv.text = wifiModel.status
        if (wifiModel.type == ByteArrayToWifiModelMapper.OPEN) {
            // Clearing the background matters because a recycled row may still carry the lock icon
            // from an earlier bind.
            itemView.locked_network_img.background = null
        } else {
            itemView.locked_network_img.background = ContextCompat.getDrawable(context, R.drawable.locked_network_ic)
        }
    }

}
