/*
 * Lets the user drag a blinds view up and down inside a background view to choose how far a window
 * is open, as a percentage. While dragging, touch events on the blinds update a status text. When
 * the finger lifts, the final percentage is stored in roll, and the back button passes roll to the
 * host activity through RollFragmentListener. getNearest is a separate static helper that turns a
 * percentage into a negative stepped offset.
 */
package co.allelix.solargaps.presentation.settings

import co.allelix.solargaps.extensions.requireView
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import co.allelix.solargaps.R

class RollFragment : Fragment() {
    /**
     * Stays 0 until a drag ends; the back button reports whatever value the last ACTION_UP stored.
     */
    var roll : Int = 0
    /**
     * Resolved on first use, which is the back-button click; the cast throws if the host activity
     * does not implement RollFragmentListener.
     */
    val fragmentListener: RollFragmentListener by lazy {
        return@lazy activity as RollFragmentListener
    }

    companion object {
        // Maps a roll percentage to a stepped offset; out-of-range values give -300
        fun getNearest(value: Int): Int {
            // Each 5-point band moves the result by 15, e.g. 37 falls in 36..40 and gives -120;
            // 96..99 give -298, and 100 or any negative value give -300.
            return when (value) {
                0 -> {
                    0
                }
                in 1..5 -> {
                    -15
                }
                in 6..10 -> {
                    -30
                }
                in 11..15 -> {
                    -45
                }
                in 16..20 -> {
                    -60
                }
                in 21..25 -> {
                    -75
                }
                in 26..30 -> {
                    -90
                }
                in 31..35 -> {
                    -105
                }
                in 36..40 -> {
                    -120
                }
                in 41..45 -> {
                    -135
                }
                in 46..50 -> {
                    -150
                }
                in 51..55 -> {
                    -165
                }
                in 56..60 -> {
                    -180
                }
                in 61..65 -> {
                    -195
                }
                in 66..70 -> {
                    -210
                }
                in 71..75 -> {
                    -225
                }
                in 76..80 -> {
                    -240
                }
                in 81..85 -> {
                    -255
                }
                in 86..90 -> {
                    -270
                }
                in 91..95 -> {
                    -285
                }
                in 96..99 -> {
                    -298
                }
                else -> {
                    -300
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.roll_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only after onCreateView has returned the inflated layout, so the
        // views they look up exist.
        initSeekBar()
        requireView().findViewById<Button>(R.id.back_button).setOnClickListener {
            fragmentListener.onRollDone(roll);
        }
    }

    interface RollFragmentListener {
        fun onRollDone(roll: Int)
    }

    // Lets the blinds be dragged inside the background and shows how far they are open
    fun initSeekBar() {
        // Captured by the listener and shared across events: ACTION_DOWN sets it to the gap
        // between the finger and the view's top, so later moves keep that gap instead of snapping
        // the view's top to the finger.
        var difference = 0f
        requireView().findViewById<LinearLayout>(R.id.blinds_list_view).setOnTouchListener { view, event ->

            Log.i("onxTouch", "touch view ${view.y} event ${event.rawY}")
            if (event.action == MotionEvent.ACTION_DOWN) {
                difference = event.rawY - view.y
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                Log.i("onxTouch", "difference $difference")

                // The new bottom edge of the blinds would be rawY - difference + height; the move
                // is applied only while that edge stays between 50 px below the background's top
                // and the background's bottom, so dragging past either limit leaves the view where
                // it is.
                if (event.rawY + (requireView().findViewById<LinearLayout>(R.id.blinds_list_view).height - difference) < requireView().findViewById<View>(R.id.blinds_bg).y + requireView().findViewById<View>(R.id.blinds_bg).height
                        && event.rawY + (requireView().findViewById<LinearLayout>(R.id.blinds_list_view).height - difference) > (requireView().findViewById<View>(R.id.blinds_bg).y + 50)) {

                    // Distance from the blinds' bottom edge up to the background's bottom, taken
                    // from the position before this event's move is applied, so the shown text
                    // trails by one step until ACTION_UP recomputes it.
                    val h = -requireView().findViewById<LinearLayout>(R.id.blinds_list_view).y -
                            requireView().findViewById<LinearLayout>(R.id.blinds_list_view).height +
                            (requireView().findViewById<View>(R.id.blinds_bg).y) + (requireView().findViewById<View>(R.id.blinds_bg).height)

                    // Simplifies to the background height minus 50, the full travel the check
                    // above allows.
                    val overallHeight = (requireView().findViewById<View>(R.id.blinds_bg).y + requireView().findViewById<View>(R.id.blinds_bg).height) -
                            (requireView().findViewById<View>(R.id.blinds_bg).y + 50)

                    // For example, a background at y=100 with height 450 gives 400 of travel; a
                    // blinds bottom edge at 350 gives h = 200 and up = 50.
                    val up = Math.round(h / overallHeight * 100)
                    Log.i("onxResult", "up - $up %")

                    requireView().findViewById<TextView>(R.id.operation_status_tv).text = "${resources.getString(R.string.window_open_on)} ${up} %"

                    view.y = event.rawY - difference
                }

            }
            // Repeats the same calculation from the final position and keeps the result in roll
            // for the back button.
            if (event.action == MotionEvent.ACTION_UP) {
                val h = -requireView().findViewById<LinearLayout>(R.id.blinds_list_view).y -
                        requireView().findViewById<LinearLayout>(R.id.blinds_list_view).height +
                        (requireView().findViewById<View>(R.id.blinds_bg).y) + (requireView().findViewById<View>(R.id.blinds_bg).height)

                val overallHeight = (requireView().findViewById<View>(R.id.blinds_bg).y + requireView().findViewById<View>(R.id.blinds_bg).height) -
                        (requireView().findViewById<View>(R.id.blinds_bg).y + 50)

                val up = Math.round(h / overallHeight * 100)
                requireView().findViewById<TextView>(R.id.operation_status_tv).text = "${resources.getString(R.string.window_open_on)} ${up} %"
                roll = up
            }
            // Consuming every event, including ACTION_DOWN, is what makes Android keep sending the
            // later MOVE and UP events to this view.
            return@setOnTouchListener true
        }
    }
}
