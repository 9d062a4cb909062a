/*
 * Shows scenes as RecyclerView rows with a name, a formatted trigger time and an enable switch,
 * leaving out scenes whose trigger has an empty firstDate. getItemCount and onBindViewHolder each
 * redo the same filter, so row positions count filtered scenes while the switch tag carries the
 * full-list index. mapTime turns the trigger string into the time label.
 */
package co.allelix.solargaps.presentation.automation.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.SceneDb

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class AutomationScenesAdapter(val context: Context, val list: List<SceneDb>, val houseTimeZone: String, val onClick: View.OnClickListener) : RecyclerView.Adapter<AutomationScenesAdapter.ScenesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenesViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.scene_item_automation, parent, false)
        return ScenesViewHolder(view, houseTimeZone)
    }

    /**
     * A null trigger is kept, since null != "". For example, scenes with firstDate "", with a null
     * trigger and with a set date give a count of 2.
     */
    override fun getItemCount() = list.filter { it.trigger?.firstDate != "" }.size


    override fun onBindViewHolder(holder: ScenesViewHolder, position: Int) {
        // In that example, row 0 is the null-trigger scene and its tag becomes 1. indexOf uses
        // equals, so equal scenes map to the first match.
        val scenes = list.filter { it.trigger?.firstDate != "" }
        // The click handler reads the tag as an index into the whole list.
        holder.onBindViewHolder(scenes[position], list.indexOf(scenes[position]), onClick, context)
    }

    class ScenesViewHolder(itemView: View, private val houseTimeZone: String) : RecyclerView.ViewHolder(itemView) {

        fun onBindViewHolder(sceneDb: SceneDb, position: Int, onClick: View.OnClickListener, context: Context) {

            itemView.findViewById<TextView>(R.id.scene_name_tv).text = sceneDb.name

            // A null trigger or firstDate shows no time.
            val time = sceneDb.trigger?.firstDate ?: ""
            val times = mapTime(time, context)
            itemView.findViewById<TextView>(R.id.scene_trigger_tv).text = times
            // Clearing the listener first stops the new isChecked from firing a listener left from
            // the holder's previous row.
            itemView.findViewById<Switch>(R.id.scene_switch).setOnCheckedChangeListener(null)
            itemView.findViewById<Switch>(R.id.scene_switch).isChecked = sceneDb.trigger?.isEnabled ?: false
            // Only the switch is passed on, so the new checked state has to be read from it.
            itemView.findViewById<Switch>(R.id.scene_switch).setOnCheckedChangeListener { switch, boolean ->
                switch.tag = position
                onClick.onClick(switch)
            }
        }

        private fun mapTime(sceneTime: String, context: Context) : String {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", context.resources.configuration.locale)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            var times = ""
            // Empty or short strings, including those from a null trigger, give an empty label.
            if (sceneTime.length < 9){
                times = ""
            } else if (sceneTime.contains("2000") || sceneTime.length == 20) {

                // Replace the trailing "Z" with a numeric offset so the pattern can parse it
                val dir = if (TimeZone.getTimeZone(houseTimeZone).displayName == Calendar.getInstance().timeZone.displayName) {
                    // The offset is taken for the current moment, not for the scene's date.
                    val tz = TimeZone.getTimeZone(houseTimeZone)
                    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", context.resources.configuration.locale)
                            .apply { timeZone = tz }.format(GregorianCalendar(tz).time)
                    // The first 19 characters are the date and time, so this leaves only the
                    // offset, for example +0200.
                    date.substring(19)
                } else {
                    val tz = TimeZone.getTimeZone("UTC")
                    // The UTC formatter always yields +0000 here, so the scene time is read as
                    // UTC.
                    val date = simpleDateFormat.format(GregorianCalendar(tz).time)
                    date.substring(19)
                }
                val simpleDateFormatMt = SimpleDateFormat("HH:mm", context.resources.configuration.locale)
                // For example, with both zones at +0200, a value ending "T08:30:00Z" becomes
                // "T08:30:00+0200". It parses to 06:30 UTC and prints as 08:30 in the device's
                // default zone.
                val timeM = simpleDateFormatMt.format(simpleDateFormat.parse(sceneTime.replace("Z", dir)))

                times = "$timeM"
            } else {
                val simpleDateFormatM = SimpleDateFormat("EE, HH:mm", context.resources.configuration.locale)
                // parse needs a numeric offset in the text. The weekday and time are shown in the
                // device's default zone.
                val timeM = simpleDateFormatM.format(simpleDateFormat.parse(sceneTime))

                times = "$timeM"
            }

            return times
        }
    }
}
