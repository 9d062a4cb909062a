/*
 * Shows one selectable card per entry in a list of Booleans: true draws the card highlighted in
 * blue with white icon background and text, false draws it grey. Every card sends taps to the
 * single listener the caller supplies, and the item view is tagged with its adapter position so
 * that listener can tell which card was tapped. The icon and label come from matching the position
 * against ShareEnergyFragment's type constants, not from the list.
 */
package co.allelix.solargaps.presentation.energy.share

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.allelix.solargaps.R
import kotlinx.android.synthetic.main.share_card_item.view.*

class ShareEnergyAdapter(val context: Context, val list: List<Boolean>, val click: View.OnClickListener)
    : RecyclerView.Adapter<ShareEnergyAdapter.ShareCardViewHolder>() {

    // viewType is ignored, so every row uses the same share_card_item layout; it is inflated
    // against parent for layout params but not attached, because RecyclerView attaches it itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareCardViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.share_card_item, parent, false)
        return ShareCardViewHolder(view, context)
    }

    override fun getItemCount(): Int {
        // One card per Boolean, so the list's size fixes the card count; an empty list shows no
        // cards.
        return list.size
    }

    override fun onBindViewHolder(holder: ShareCardViewHolder, position: Int) {
        // Example: with list [true, false], position 0 binds as the blue selected card and
        // position 1 as the grey one.
        holder.onBindView(click, position, list[position])
    }

    class ShareCardViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {

        fun onBindView(click: View.OnClickListener, position: Int, checked: Boolean) {
            // The tag is how the shared listener learns the position, since it receives itemView
            // rather than any child view.
            itemView.tag = position
            // Reassigned on every bind because a recycled view may have last shown another
            // position.
            itemView.setOnClickListener { click.onClick(itemView) }
            // Both branches set the same three properties, so a recycled view never keeps colours
            // from the other state.
            if (checked) {
                itemView.main_layout.background = ContextCompat.getDrawable(context, R.drawable.card_background_blue)
                itemView.icon_background_view.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                itemView.card_tv.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                itemView.main_layout.background = ContextCompat.getDrawable(context, R.drawable.cards_background)
                itemView.icon_background_view.setBackgroundColor(ContextCompat.getColor(context, R.color.share_cards_grey))
                itemView.card_tv.setTextColor(ContextCompat.getColor(context, R.color.transparent_black))
            }
            // Icon and label depend only on position, never on the checked flag.
            setViewType(position)
        }

        /**
         * Card identity comes from position alone. A position matching no constant leaves the
         * icon and text from whatever item the view last showed.
         */
        private fun setViewType(position: Int) {
            if (position == ShareEnergyFragment.PHONE_CHARGE_TYPE) {
                itemView.icon_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.share_battery))
                itemView.card_tv.text = context.getString(R.string.phone)
            } else if (position == ShareEnergyFragment.FRIDGE_TYPE) {
                itemView.icon_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fridge))
                itemView.card_tv.text = context.getString(R.string.fridge)
            } else if (position == ShareEnergyFragment.FLOOR_LAMP_TYPE) {
                itemView.icon_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.lamp))
                itemView.card_tv.text = context.getString(R.string.floor_lamp)
            }
        }
    }
}
