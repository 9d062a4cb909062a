/*
 * Draws one scene tile with its icon, name, trigger time and selected or unselected colours, and
 * shows a spinner when clicked. mapTime parses trigger strings as UTC, using the house time zone
 * to pick the offset for hour-only times. Every bind resets the spinner and colours, because
 * recycled tiles keep their previous scene's state.
 */
package co.allelix.solargaps.presentation.dashboard.list

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.SceneDb
import co.allelix.solargaps.presentation.settings.CreateNewSceneFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class ScenesViewHolder(itemView: View, private val houseTimeZone: String, val onClickListener: View.OnClickListener,
                       private val context: Context) :
        RecyclerView.ViewHolder(itemView)  {

    fun onBindView(isSelected: Boolean, scene: SceneDb, position: Int) {
        Log.i("onxSceneViewHolder", "icon ${scene.icon}, scene name: ${scene.name}")
        // A null icon falls back to the name "maxEf" for the image lookup.
        itemView.findViewById<ImageView>(R.id.room_scene_picture)
                .setImageResource(CreateNewSceneFragment.getImageIdByString(context,
                        if (scene.icon != null) scene.icon!! else "maxEf"))

        itemView.findViewById<ProgressBar>(R.id.scene_progress_bar).visibility = View.INVISIBLE
        itemView.findViewById<TextView>(R.id.room_scene_name).text = scene.name
        // Throws if the scene has no trigger, while a missing firstDate becomes "", which mapTime
        // turns into an empty label.
        itemView.findViewById<TextView>(R.id.room_scene_duration).text = mapTime(scene.trigger!!.firstDate ?: "")

        if (!isSelected) {
            itemView.background = context.resources.getDrawable(R.drawable.circle_unselected)
            itemView.findViewById<TextView>(R.id.room_scene_name).setTextColor(context.resources.getColor(R.color.edit_grey))
            itemView.findViewById<TextView>(R.id.room_scene_duration).setTextColor(context.resources.getColor(R.color.edit_grey))
        } else {
            redrawSelectedItem()
        }
        Log.d("ScenesVH", "selected[$position] = $isSelected")
        // The spinner shown on click stays visible until the tile is bound again.
        itemView.findViewById<ConstraintLayout>(R.id.scene_item).setOnClickListener { v: View ->
            v.tag = position
            onClickListener.onClick(v)
            itemView.findViewById<ProgressBar>(R.id.scene_progress_bar).visibility = View.VISIBLE
        }
    }

    /**
     * Strings shorter than 9 characters give "". Any other text that does not fit the pattern
     * makes parse throw ParseException. Results are shown in the device's default zone.
     */
    private fun mapTime(sceneTime: String) : String {
        val locale = context.resources.configuration.locale
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var timeZoneDiff = ""

        return if (sceneTime.length < 9) "" else {
            // Times in year 2000 or 20 characters long show only the hour, with "Z" replaced by a zone offset
            if (sceneTime.contains("2000") || sceneTime.length == 20) {
                // This is the offset in force now, not on the scene's date. It is the house offset
                // when the display names match, and "+0000" otherwise. substring(19) drops the
                // 19-character date-time.
                timeZoneDiff = if (TimeZone.getTimeZone(houseTimeZone).displayName == Calendar.getInstance().timeZone.displayName) {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale).apply { timeZone = TimeZone.getTimeZone(houseTimeZone) }
                            .format(GregorianCalendar(TimeZone.getTimeZone(houseTimeZone)).time).substring(19)
                } else {
                    simpleDateFormat.format(GregorianCalendar(TimeZone.getTimeZone("UTC")).time).substring(19)
                }
                // For example, with house and device both at +0200, "2000-01-01T10:00:00Z" becomes
                // "…10:00:00+0200", which is 08:00 UTC and shows as "10:00".
                SimpleDateFormat("HH:mm", locale).format(simpleDateFormat.parse(sceneTime.replace("Z", timeZoneDiff)))
            } else {
                // Full dates keep their own offset and also show the weekday.
                SimpleDateFormat("EE, HH:mm", locale).format(simpleDateFormat.parse(sceneTime))
            }
        }
    }

    private fun redrawSelectedItem() {
        itemView.background = context.resources.getDrawable(R.drawable.circle_selected)
        itemView.findViewById<TextView>(R.id.room_scene_name).setTextColor(context.resources.getColor(R.color.white))
        itemView.findViewById<TextView>(R.id.room_scene_duration).setTextColor(context.resources.getColor(R.color.white))
    }
}
