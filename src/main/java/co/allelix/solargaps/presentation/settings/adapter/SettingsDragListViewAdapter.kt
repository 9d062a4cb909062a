/*
 * Feeds the DragListView library a draggable list of settings rows, each an id and a display name,
 * and draws every row in an edit or a read layout. The adapter hands its list to the library,
 * gives the library each pair's Long as the row's unique id, and on every bind passes the mode,
 * type and both click listeners to ViewHolder.bindView. In edit mode the trailing icon deletes the
 * row; in read mode the row group opens it. Before a listener runs, the clicked view's tag is set
 * to the row's position.
 */
package co.allelix.solargaps.presentation.settings.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.allelix.solargaps.R
import com.woxthebox.draglistview.DragItemAdapter

/**
 * settingsType is compared with string resource ids (homes, scenes, blinds); settingsMode is
 * compared with EDIT_MODE and READ_MODE, and with any other value bindView changes nothing.
 */
class SettingsDragListViewAdapter(
    val settingsType: Int,
    val list: ArrayList<Pair<Long, String>>,
    val context: Context,
    val layoutId: Int,
    val settingsMode: String,
    val grabHandleId: Int,
    val onItemClick: View.OnClickListener,
    val onArrowDeleteClick: View.OnClickListener
) : DragItemAdapter<Pair<Long, String>, SettingsDragListViewAdapter.ViewHolder>() {

    companion object {
        val EDIT_MODE = "edit_mode"
        val READ_MODE = "read_mode"
    }

    init {
        // getUniqueItemId reads the library's mItemList, while onBindViewHolder reads the
        // constructor list at the same position.
        itemList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
        Log.i("onxDragList", "create view holder")
        return ViewHolder(view, grabHandleId)
    }

    /**
     * Each pair's Long must be unique so the library can follow a row while it is dragged; for
     * example, (7L, "Kitchen") at position 0 gives id 7.
     */
    override fun getUniqueItemId(position: Int): Long {
        return mItemList[position].first
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // The library's own binding runs first, and the row is customised after it.
        super.onBindViewHolder(holder, position, payloads)
        holder.bindView(settingsType, context, position, list[position].second, settingsMode, onItemClick, onArrowDeleteClick, list)
    }

    class ViewHolder(itemView: View, grabHandleId: Int)
        : DragItemAdapter.ViewHolder(itemView, grabHandleId, false) {
        fun bindView(settingsType: Int, context: Context, position: Int, name: String, settingsMode: String, onItemClick: View.OnClickListener, onArrowOrDeletelClick: View.OnClickListener, list: ArrayList<Pair<Long, String>> ) {

            val sceneNameTextView = itemView.findViewById(R.id.setting_item_name_tv) as TextView
            val lp = sceneNameTextView.layoutParams
            // New params are built from the current ones, given mode-specific margins and
            // constraints, and then reassigned to the name view on each bind.
            val nameTextViewLayoutParams = ConstraintLayout.LayoutParams(lp)
            val topPadding = context.resources.getDimensionPixelSize(R.dimen.settings_item_top_mergin)
            val leftPadding = context.resources.getDimensionPixelSize(R.dimen.settings_item_left_mergin)

            if (settingsMode == EDIT_MODE) {
                itemView.bringToFront()
                itemView.findViewById<TextView>(R.id.setting_item_name_tv).text = name
                Log.i("homeDeleting", "setType: " + settingsType + ", list size: " + list.size)
                // The delete icon is hidden only for the last remaining home or scene. A list of
                // size 1 of type homes hides it; a list of size 2 shows it.
                if (list.size == 1 && (settingsType == R.string.homes || settingsType == R.string.scenes)){
                    itemView.findViewById<ImageView>(R.id.setting_arrow_delete_iv).visibility  = View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.setting_arrow_delete_iv).visibility  = View.VISIBLE
                }
                itemView.findViewById<ImageView>(R.id.setting_arrow_delete_iv).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cancel))
                // Only blinds rows show the burger icon. In edit mode the name is constrained to
                // start at the end of that icon.
                if (settingsType == R.string.blinds){
                    itemView.findViewById<ImageView>(R.id.setting_edit_item_burger_iv).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(R.id.setting_edit_item_burger_iv).visibility = View.GONE
                }
                nameTextViewLayoutParams.setMargins(leftPadding, topPadding, 0, 0)
                nameTextViewLayoutParams.topToTop = itemView.findViewById<ConstraintLayout>(R.id.setting_item_layout).id
                nameTextViewLayoutParams.startToEnd = itemView.findViewById<ImageView>(R.id.setting_edit_item_burger_iv).id
                itemView.findViewById<TextView>(R.id.setting_item_name_tv).layoutParams = nameTextViewLayoutParams

                itemView.findViewById<Group>(R.id.setting_item_group).isClickable = false
                itemView.findViewById<ImageView>(R.id.setting_arrow_delete_iv).setOnClickListener{
                    // The tag holds the position captured when the row was bound, which tells the
                    // listener which entry to act on.
                    it.tag = position
                    onArrowOrDeletelClick.onClick(it)
                }
            } else if (settingsMode == READ_MODE) {
                itemView.findViewById<TextView>(R.id.setting_item_name_tv).text = name
                itemView.findViewById<ImageView>(R.id.setting_arrow_delete_iv).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_right_title_grey))
                itemView.findViewById<ImageView>(R.id.setting_edit_item_burger_iv).visibility = View.GONE
                nameTextViewLayoutParams.setMargins(0, topPadding, 0, 0)
                nameTextViewLayoutParams.topToTop = itemView.findViewById<ConstraintLayout>(R.id.setting_item_layout).id
                nameTextViewLayoutParams.startToStart = itemView.findViewById<ConstraintLayout>(R.id.setting_item_layout).id
                itemView.findViewById<TextView>(R.id.setting_item_name_tv).layoutParams = nameTextViewLayoutParams
                // In read mode the whole group takes the click and passes it on to onItemClick.
                itemView.findViewById<Group>(R.id.setting_item_group).isClickable = true
                itemView.findViewById<Group>(R.id.setting_item_group).setOnClickListener{
                    it.tag = position
                    onItemClick.onClick(it)
                }
                // In read mode the arrow only records its position and calls no listener. This
                // replaces the delete listener that a row reused from edit mode may still carry.
                itemView.findViewById<ImageView>(R.id.setting_arrow_delete_iv).setOnClickListener{
                    it.tag = position
                }
            }
        }
    }
}
