/*
 * Lets the user set a tilt by dragging the dots view sideways against the fixed dots_tv indicator.
 * Each move turns the offset between them into a position from 0 to 160. That position rotates
 * blind_view, spreads left_line and right_line apart, and shows a snapped angle. On release the
 * matching stored tilt goes into tilt, and the back button hands it to the hosting activity, which
 * must implement TiltFragmentListener.
 */
package co.allelix.solargaps.presentation.settings

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import co.allelix.solargaps.R
import kotlinx.android.synthetic.main.tilt_fragment.*
import kotlin.math.abs
import kotlin.math.roundToInt

class TiltFragment : Fragment() {

    /**
     * The cast runs on first access, which is the first back press, and throws ClassCastException
     * if the activity does not implement the listener.
     */
    val fragmentListener: TiltFragmentListener by lazy { (activity as TiltFragmentListener) }

    /**
     * Set only on ACTION_UP, so it stays 0 if the user never drags; otherwise it is a multiple of
     * 15 from 0 to 180.
     */
    var tilt: Int = 0

    interface TiltFragmentListener {
        fun onTiltDone(tilt: Int)
    }

    companion object {
        // Maps a 0..160 position to the displayed angle (first) and the stored tilt (second)
        fun getNearest(value: Int): Pair<Int, Int> {
            // Bands are 12 wide except the last (145..160), and the stored value is always the
            // displayed angle plus 90. For example 50 falls in 49..60 and gives (-30, 60).
            // Anything above 160 falls to Pair(0, 0).
            return when (value) {
                in Int.MIN_VALUE..12 -> Pair(-90, 0)
                in 13..24 -> Pair(-75, 15)
                in 25..36 -> Pair(-60, 30)
                in 37..48 -> Pair(-45, 45)
                in 49..60 -> Pair(-30, 60)
                in 61..72 -> Pair(-15, 75)
                in 73..84 -> Pair(0, 90)
                in 85..96 -> Pair(15, 105)
                in 97..108 -> Pair(30, 120)
                in 109..120 -> Pair(45, 135)
                in 121..132 -> Pair(60, 150)
                in 133..144 -> Pair(75, 165)
                in 145..160 -> Pair(90, 180)
                else -> Pair(0, 0)
            }
        }

        /**
         * Reverses getNearest's second value into the displayed angle, e.g. 105 gives 15; 90 and
         * any value not in the table both give 0.
         */
        fun getNearestForScene(value: Int): Int {
            return when (value) {
                0 -> -90
                15 -> -75
                30 -> -60
                45 -> -45
                60 -> -30
                75 -> -15
                105 -> 15
                120 -> 30
                135 -> 45
                150 -> 60
                165 -> 75
                180 -> 90
                else -> 0
            }
        }

        /**
         * Uses the same table as getNearestForScene.
         */
        fun getNearestRepair(value: Int): Int {
            return when (value) {
                0 -> -90
                15 -> -75
                30 -> -60
                45 -> -45
                60 -> -30
                75 -> -15
                105 -> 15
                120 -> 30
                135 -> 45
                150 -> 60
                165 -> 75
                180 -> 90
                else -> 0
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tilt_fragment
                , container, false)
    }

    /**
     * Pressing back reports whatever tilt the last release stored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSeekBar()
        back_button.setOnClickListener {
            fragmentListener.onTiltDone(tilt)
        }
    }

    fun initSeekBar() {
        var startLeftLine = left_line.x
        var startRightLine = right_line.x
        // Line positions are only known after layout
        left_line.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                startLeftLine = left_line.x
                left_line.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        right_line.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                startRightLine = right_line.x
                right_line.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Offset between the finger and the view's left edge, kept so the view does not jump under
        // the finger when a move starts.
        var dotsDifference = 0f
        dots.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dotsDifference = event.rawX - v.x
                }
                if (event.action == MotionEvent.ACTION_MOVE) {
                    // Only move while the dots still cover the indicator on both sides
                    if (event.rawX - dotsDifference < dots_tv.x) {
                        if (event.rawX - dotsDifference + v.width > dots_tv.x + dots_tv.width) {
                            v.x = event.rawX - dotsDifference
                            val width = dots.width.toFloat()
                            // Distance from the indicator to the right edge of the dots, scaled to 0..160
                            val tillParam = ((width - (dots_tv.x + dots_tv.width / 2
                                    - dots.x))
                                    / dots.width * 100
                                    * 1.60f)
                            // With tillParam from 0 to 160 the blind rotates from -80 to 80
                            // degrees; a centered indicator (dots width 200, dots.x 0, indicator
                            // center at 100) gives tillParam 80 and no rotation.
                            blind_view.rotation = (tillParam - 80f)
                            // The shift peaks at 160 when tillParam is 80 and shrinks to 0 at
                            // either end, so tillParam 40 and 120 both shift by 80.
                            left_line.x = (startLeftLine - when {
                                tillParam < 80f -> 2 * tillParam
                                else -> 320 - 2 * tillParam
                            })
                            right_line.x = (startRightLine + when {
                                tillParam < 80f -> 2 * tillParam
                                else -> 320 - 2 * tillParam
                            })
                            // The position is mirrored before lookup: tillParam 30 becomes 130,
                            // which lands in band 121..132 and shows 60.
                            dots_tv.text = getNearest(abs(160 - tillParam.roundToInt())).first.toString()
                        }
                    }
                }
                // Recomputes the position from where the dots came to rest, so a tap with no move
                // still stores a tilt.
                if (event.action == MotionEvent.ACTION_UP) {
                    val width = dots.width.toFloat()
                    val tillParam = ((width - (dots_tv.x + dots_tv.width / 2
                            - dots.x))
                            / dots.width * 100
                            * 1.60f)
                    tilt = getNearest(abs(160 - tillParam.roundToInt())).second
                }
                // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this listener.
                return true
            }
        })
    }
}
