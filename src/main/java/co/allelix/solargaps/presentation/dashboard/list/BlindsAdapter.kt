/*
 * Feeds a fixed list of blind entries into a RecyclerView, one row per entry. Each created holder
 * gets the shared click listener, and each bind hands the holder the entry and its index, so
 * clicks can be traced back to a list position.
 */
package co.allelix.solargaps.presentation.dashboard.list

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.dashboard.BlindsRvModel

class BlindsAdapter(val blindsList: List<BlindsRvModel>, val context: Context,
                    val onClickListener: View.OnClickListener) :
        RecyclerView.Adapter<BlindsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlindsViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.blind_item_dashboard, parent, false)
        return BlindsViewHolder(view, onClickListener, context)
    }

    override fun getItemCount(): Int {
        return blindsList.size
    }

    override fun onBindViewHolder(holder: BlindsViewHolder, position: Int) {
        val blind = blindsList[position]
        holder.onBindView(blind, position)
    }
}
