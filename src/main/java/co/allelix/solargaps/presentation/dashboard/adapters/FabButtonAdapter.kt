/*
 * Feeds the dashboard's floating speed-dial menu four items (home, room, blinds, scene), styles
 * their cards and labels, and routes taps to the dashboard listener or the create-room dialog.
 * getCount, getMenuItem, onMenuItemClick and onPrepareItemLabel all share positions 0 to 3, so
 * adding or reordering an item means editing each of them.
 */
package co.allelix.solargaps.presentation.dashboard.adapters

import android.content.Context
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.presentation.dashboard.DashboardFragment
import co.allelix.solargaps.presentation.settings.CreateRoomFragmentDialog

import uk.co.markormesher.android_fab.SpeedDialMenuAdapter
import uk.co.markormesher.android_fab.SpeedDialMenuItem

class FabButtonAdapter(val context: Context,
                       val createRoomFragment: CreateRoomFragmentDialog,
                       val fragmentListener: DashboardFragment.DashboardFragmentListener,
                       val fragmentManager: FragmentManager) : SpeedDialMenuAdapter() {

    /**
     * Must equal the highest handled position plus one; a larger count would reach the throwing
     * else branches.
     */
    override fun getCount(): Int {
        return 4
    }

    /**
     * Each item pairs an icon drawable with a label from string resources, read through the
     * context the library passes in rather than the constructor's.
     */
    override fun getMenuItem(context: Context, position: Int): SpeedDialMenuItem {
        return when (position) {
            0 -> SpeedDialMenuItem(context, R.drawable.fab_menu_home_btn_ic, context.resources.getString(R.string.home))
            1 -> SpeedDialMenuItem(context, R.drawable.fab_menu_room_btn_ic, context.resources.getString(R.string.room))
            2 -> SpeedDialMenuItem(context, R.drawable.fab_menu_blinds_btn_ic, context.resources.getString(R.string.blinds))
            3 -> SpeedDialMenuItem(context, R.drawable.fab_menu_scene_btn_ic, context.resources.getString(R.string.scene))
            else -> throw IllegalArgumentException("No menu item: $position")
        }
    }

    override fun onMenuItemClick(position: Int): Boolean {
        when (position) {
            0 -> {
                fragmentListener.onHomeAddClick()
            }
            1 -> {
                // Shows the same dialog instance given to the constructor on every tap, under the
                // tag CreateRoomFragmentDialog.
                createRoomFragment.show(fragmentManager, "CreateRoomFragmentDialog")
            }
            2 -> {
                fragmentListener.onBlindAddClick()
            }
            3 -> {
                fragmentListener.onSceneAddClick()
            }

            else -> throw IllegalArgumentException("No menu item: $position")
        }
        // Reached only for positions 0 to 3, since any other position throws first.
        return true
    }

    /**
     * A fixed 135 degrees handed to the library for the main button's rotation.
     */
    override fun fabRotationDegrees(): Float {
        return 135F
    }

    /**
     * Every card gets the same background drawable, whatever its position.
     */
    override fun onPrepareItemCard(context: Context, position: Int, card: View) {
        card.background = ContextCompat.getDrawable(context, R.drawable.fab_menu_items_background)
    }

    /**
     * All four positions get white 20sp text; unlike the other position switches, an unknown
     * position leaves the label untouched instead of throwing.
     */
    override fun onPrepareItemLabel(context: Context, position: Int, label: TextView) {
        when (position) {
            0 -> {
                label.setTextColor(ContextCompat.getColor(context, R.color.white))
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            }
            1 -> {
                label.setTextColor(ContextCompat.getColor(context, R.color.white))
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            }
            2 -> {
                label.setTextColor(ContextCompat.getColor(context, R.color.white))
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            }
            3 -> {
                label.setTextColor(ContextCompat.getColor(context, R.color.white))
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            }
        }


    }
}
