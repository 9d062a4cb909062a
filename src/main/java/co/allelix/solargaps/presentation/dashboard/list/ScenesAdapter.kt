/*
 * Lays out scene tiles, each sized from the available block width, and passes the house time zone
 * to every holder for formatting trigger times. Each entry pairs a selected flag with a scene
 * record.
 */
package co.allelix.solargaps.presentation.dashboard.list

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.SceneDb

import java.util.ArrayList

class ScenesAdapter(val scenesList: ArrayList<Pair<Boolean, SceneDb>>, val sceneBlockWidth: Int,
                    val houseTimeZone: String,
                    val context: Context, val onClickListener: View.OnClickListener) :
        RecyclerView.Adapter<ScenesViewHolder>() {

    private val DIMEN_COEF_FOR_SCENE_ITEM = 2.85

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenesViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.scene_item_dashboard, parent, false)
        return ScenesViewHolder(view, houseTimeZone, onClickListener, context)
    }

    override fun getItemCount(): Int {
        return scenesList.size
    }

    override fun onBindViewHolder(holder: ScenesViewHolder, position: Int) {
        // Math.round on a Double yields a Long, hence toInt(). For example, a block width of 1000
        // gives 1000 / 2.85 = 350.88, so the tile is 351 pixels wide.
        holder.itemView.layoutParams.width = Math.round(sceneBlockWidth / DIMEN_COEF_FOR_SCENE_ITEM).toInt()

        val selected = scenesList[position].first
        val scene = scenesList[position].second
        holder.onBindView(selected, scene, position)
    }
}
