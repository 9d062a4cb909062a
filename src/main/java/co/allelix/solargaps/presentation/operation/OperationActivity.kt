/*
 * Runs a control screen for a group of blinds whose serials, IPs, name, tilt and roll arrive as
 * intent extras. onCreate injects the presenter, has it open sockets to the devices, then places
 * the blinds strip and the tilt handle from the starting roll and tilt. Dragging the strip
 * vertically gives a roll percentage, and dragging the dots handle horizontally gives a tilt
 * value. Each is sent on release through the presenter's control call, with null for the other
 * value. When the presenter reports blinds it cannot reach, onError reconnects to the rest, and
 * onDestroy releases the sockets.
 */
package co.allelix.solargaps.presentation.operation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.extensions.configureTransparentStatusBar
import co.allelix.solargaps.presentation.dashboard.DashboardActivity
import co.allelix.solargaps.presentation.operation.di.OperationComponent
import co.allelix.solargaps.presentation.operation.di.OperationModule
import co.allelix.solargaps.presentation.settings.RollFragment
import co.allelix.solargaps.presentation.settings.TiltFragment

import com.crashlytics.android.Crashlytics

import kotlinx.android.synthetic.main.operation_activity.*

import javax.inject.Inject

class OperationActivity : AppCompatActivity(), OperationPresenter.OperationView{

    /**
     * These two lists are parallel: the same index refers to the same blind. onError depends on
     * this when it removes entries in pairs. Both stay null unless all five extras are present,
     * and then no sockets are opened.
     */
    var serialNumbers: List<String>? = null
    var ipNumbers: List<String>? = null

    /**
     * Holds the error dialog currently shown, so a new error replaces it and onDestroy can dismiss
     * it.
     */
    var alert: AlertDialog? = null

    @Inject
    lateinit var operationPresenter: OperationPresenter<OperationPresenter.OperationView>
    /**
     * Built on first access in daggerInit. It is null when GapsApp.appComponent is null, and then
     * inject is skipped.
     */
    val operationComponent: OperationComponent? by lazy {
        GapsApp.appComponent?.provideOperationComponent(OperationModule())
    }

    /**
     * Kept as text from the intent and parsed with toInt in initOperation, so they must hold
     * integer text.
     */
    var tilt: String = ""
    var roll: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_activity)
        // Must run before any use of operationPresenter, since that lateinit field is only set by
        // the injection.
        daggerInit()
        configureTransparentStatusBar(this)

        // All five extras are required. If any is missing, the fields keep their defaults.
        if (intent.getStringArrayExtra(SERIAL_ARRAY_EXTRA) != null && intent.getStringArrayExtra(IP_ARRAY_EXTRA) != null &&
            intent.getStringExtra(NAME_EXTRA) != null && intent.getStringExtra(TILT_EXTRA) != null && intent.getStringExtra(ROLL_EXTRA) != null) {

            serialNumbers = intent.getStringArrayExtra(SERIAL_ARRAY_EXTRA).toList()
            ipNumbers = intent.getStringArrayExtra(IP_ARRAY_EXTRA).toList()
            blinds_name_tv.text = intent.getStringExtra(NAME_EXTRA)

            tilt = intent.getStringExtra(TILT_EXTRA)
            roll = intent.getStringExtra(ROLL_EXTRA)
            Log.i("onxOperation", "TILT and ROLL: $tilt, $roll")
        }

        // Setting a listener makes top_bg clickable, so taps on it are consumed instead of
        // reaching views underneath.
        top_bg.setOnClickListener {  }

        if(serialNumbers != null && ipNumbers != null)
            operationPresenter.connectSockets(serialNumbers!!, ipNumbers!!)

        initOperation(tilt, roll)

        Crashlytics.log(Log.DEBUG, "OperationActivity", "on create")
        Log.i("onxOperation", "started activity $serialNumbers $ipNumbers")
    }

    private fun initOperation(tilt: String, roll: String) {
        val metrics = resources.displayMetrics

        Log.i("onxDots", "Tilt: $tilt , Roll ${roll.toFloat()}")

        // The snapped roll is treated as dp and multiplied by density to give the strip's vertical
        // position in pixels.
        blinds_list_view.y = RollFragment.getNearest(roll.toInt()) * metrics.density
        operation_status_tv.text = "${resources.getString(R.string.window_open_on)} $roll %"

        val tiltAngle = TiltFragment.getNearestRepair(tilt.toInt()) + 90f

        showBlindsLayout(true)
        // Maps the shifted tilt to the fraction passed to animateBlinds, which scales to 1 -
        // fraction. For example, 45 gives 0.5, 90 gives 0.9 (scale 0.1), 135 gives 1 - 45/90 =
        // 0.5, and 180 gives 0 (full scale).
        animateBlinds(if(tiltAngle < 90f) tiltAngle / 90f else if(tiltAngle == 90f) 0.9f else 1 - (tiltAngle - 90f)/90f)
        animTiltSeekBar(tilt.toInt())
        initSeekBar()
    }

    private fun animTiltSeekBar(tilt: Int) {
        // Converts a snapped tilt into an x offset given as a fraction of the handle width. For
        // example, 0 gives width/2 and 105 gives -width/7. Any value not listed, including 90,
        // gives 0.
        fun getNearestRepair(nearest: Int) = when(nearest) {
            0 -> dots.width / 2
            15 -> dots.width / 3
            30 -> dots.width / 4
            45 -> dots.width / 5
            60 -> dots.width / 6
            75 -> dots.width / 7
            105 -> -dots.width / 7
            120 -> -dots.width / 6
            135 -> -dots.width / 5
            150 -> -dots.width / 4
            165 -> -dots.width / 3
            180 -> -dots.width / 2
            else -> {0}
        }

        // dots.width is zero before layout, so the offset is applied in a one-shot layout listener
        // that removes itself after the first pass.
        dots.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                dots.x = getNearestRepair(tilt).toFloat()
                dots_tv.text = TiltFragment.getNearestRepair(tilt).toString()
                dots.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Shows the error in a dialog, replacing any earlier one. It then reconnects only to the
     * blinds not named in listOfErrorBlinds and resends the roll and tilt it was given.
     */
    override fun onError(errorMessage: String, listOfErrorBlinds: List<String>, roll: Int?, tilt: Int?) {
        Log.i("onxControl", "disconnected blinds: $listOfErrorBlinds")

        if (alert != null)
            alert!!.dismiss()

        alert = AlertDialog.Builder(this)
            .setMessage(errorMessage)
            .setPositiveButton("Ok", object: DialogInterface.OnClickListener{
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    alert?.dismiss()
                }
            })
            .create()
        alert?.show()

        val serialForReconnect: MutableList<String> = mutableListOf()
        val ipForReconnect: MutableList<String> = mutableListOf()

        // Reconnection happens only when some blinds failed but not as many as there are serials.
        // If the counts are equal, no reconnect is attempted.
        if(listOfErrorBlinds.isNotEmpty() && (serialNumbers?.size != listOfErrorBlinds.size)) {
            serialForReconnect.addAll(serialNumbers!!.toList())
            ipForReconnect.addAll(ipNumbers!!.toList())

            // walk backwards so removing an entry doesn't shift the indices still to visit
            for (serialIndex in serialForReconnect.indices.reversed()) {
                // Example: serials [A,B,C], IPs [1,2,3] and errors [B]. Index 2 is kept, and index
                // 1 removes both B and 2, leaving [A,C] and [1,3].
                if (serialForReconnect[serialIndex] in listOfErrorBlinds) {
                    serialForReconnect.removeAt(serialIndex)
                    ipForReconnect.removeAt(serialIndex)
                }
            }

            Log.i("onxControl", "connected blinds, serials: $serialForReconnect, ipNumbers: $ipForReconnect")

            if (serialForReconnect.isNotEmpty() && ipForReconnect.isNotEmpty()) {
                // The old sockets are deleted before connecting to the remaining blinds. The
                // control call then goes to the new set.
                operationPresenter.deleteSockets()
                operationPresenter.connectSockets(
                    serialForReconnect.toList(),
                    ipForReconnect.toList()
                )
                operationPresenter.control(roll, tilt)
            }
        }
    }

    /**
     * Wires the drag handlers for the roll strip and the tilt handle, plus the back button. Called
     * once from initOperation.
     */
    fun initSeekBar() {

        val metrics = resources.displayMetrics.density

        // These may still be 0 before layout. The listeners below overwrite them with the laid-out
        // positions, which the dots handler captures as its base.
        var startLeftLine = left_line.x
        var startRightLine = right_line.x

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

        // Set on ACTION_DOWN, so the strip keeps the same grip point under the finger while it
        // moves.
        var difference = 0f //разница между stroka и фоном

        blinds_list_view.setOnTouchListener { v, event ->
            Log.i("onxTouch", "touch view ${v.y} event ${event.rawY}")

            if (event.action == MotionEvent.ACTION_DOWN) {
                difference = event.rawY - v.y
            }

            if (event.action == MotionEvent.ACTION_MOVE) {
                Log.i("onxTouch", "difference $difference")

                //проверяем что мы находимся внутри светлого бекграунда. если да, то рассчитываем его процент показа
                if(event.rawY + (blinds_list_view.height - difference) < blinds_bg.y + blinds_bg.height
                    && event.rawY + (blinds_list_view.height - difference) > blinds_bg.y + 50) //50 отступ сверху
                {
                    // This is the distance from the strip's bottom edge to the background's
                    // bottom. Example: bg y 100, bg height 600, strip y -200, strip height 500
                    // gives nowHeight 400 and bgHeight 550, which rounds to 73%.
                    val nowHeight = -blinds_list_view.y - blinds_list_view.height + blinds_bg.y + blinds_bg.height
                    val bgHeight = blinds_bg.y + blinds_bg.height - (blinds_bg.y + 50) //50 отступ сверху

                    val res = Math.round(nowHeight / bgHeight * 100)
                    Log.i("onxResult", "up - $res %")
                    operation_status_tv.text =  "${resources.getString(R.string.window_open_on)} $res %"

                    //вычисляем результат движения пальца вверх
                    v.y = event.rawY - difference

                    Log.i("onxResult", "v.y = $difference")
                }
            }

            // Reset on every event, but only read on ACTION_UP.
            var result = 0

            if (event.action == MotionEvent.ACTION_UP) {
                // A release beyond either limit snaps the strip. Below top_bg.height + strip
                // height + 40dp, it is placed at top_bg.height + 40dp and gives 0. Above
                // top_bg.height + 30dp, its bottom goes to top_bg.height + 50dp and it gives 100.
                // Otherwise the same percentage formula used during the move applies.
                if(event.rawY > top_bg.height + blinds_list_view.height + 40*metrics
                    ||
                    event.rawY < top_bg.height + 30*metrics) {

                    result = if(event.rawY > top_bg.height + blinds_list_view.height + 40*metrics) {
                        blinds_list_view.y = top_bg.height + 40*metrics
                        0
                    } else {
                        blinds_list_view.y = top_bg.height + 50*metrics - blinds_list_view.height
                        100
                    }
                } else {
                    val nowHeight = -blinds_list_view.y - blinds_list_view.height + blinds_bg.y + blinds_bg.height
                    val bgHeight = blinds_bg.y + blinds_bg.height - (blinds_bg.y + 50) //50 отступ сверху
                    result = Math.round(nowHeight / bgHeight * 100)
                    Log.i("onxResult", "up in ACTION_UP - $result %")
                }

                operation_status_tv.text =  "${resources.getString(R.string.window_open_on)} $result %"

                operationPresenter.control(result, null)

            }
            // Returning true consumes the gesture, so MOVE and UP events keep arriving at this
            // view.
            true
        }

        var dotsDifference = 0f
        dots.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dotsDifference = event.rawX - v.x
                // Pressing the handle switches to the side view, showing blind_view and the two
                // lines.
                showBlindsLayout(false)
            }

            if (event.action == MotionEvent.ACTION_MOVE) {
                Log.i("onxTouch", "difference $dotsDifference event ${event.rawX} dots start ${v.x} dots end ${v.x + v.width} tv start ${dots_tv.x} " +
                        " tv end ${dots_tv.x + dots_tv.width}")

                // A move is accepted only while the handle still fully covers dots_tv
                // horizontally. This bounds the handle's travel.
                if (event.rawX - dotsDifference < dots_tv.x && event.rawX - dotsDifference + v.width > dots_tv.x + dots_tv.width) {
                    v.x = event.rawX - dotsDifference

                    // The angle comes from where the label's centre sits within the handle. With a
                    // width of 200, a centre at offset 100 gives 80, offset 0 gives 160 and offset
                    // 200 gives 0, so the rotation spans -80 to 80.
                    val angle = (dots.width - ((dots_tv.x + dots_tv.width/2) - dots.x)) / dots.width * 100 * 1.6f
                    blind_view.rotation = angle - 80f

                    // The line offset rises as 2*angle up to 80, then falls as 320 - 2*angle. It
                    // is 0 at 0 and at 160, and peaks at 160 when the angle is 80.
                    left_line.x = startLeftLine - if(angle < 80) 2*angle else 320 - 2 * angle
                    right_line.x = startRightLine + if(angle < 80) 2*angle else 320 - 2 * angle

                    // Reverses the angle, so 0 maps to 160 and 160 maps to 0, before snapping it
                    // for the label.
                    val nearest = Math.abs(160 - Math.round(angle))
                    dots_tv.text = TiltFragment.getNearest(nearest).first.toString()
                }
            }

             if (event.action == MotionEvent.ACTION_UP) {
                val angle =  ((dots.width - ((dots_tv.x + dots_tv.width/2) - dots.x)) / dots.width * 100 * 1.6f)
                // The snapped angle is shifted by 90 so that the same fraction mapping as in
                // initOperation can be reused.
                val index: Int = TiltFragment.getNearest(Math.round(angle)).first + 90 // ГРАДУСЫ

                 showBlindsLayout(true)
                 animateBlinds(if(index < 90) index / 90f else if(index == 90) 0.9f else 1 - (index - 90)/90f)

                Log.i("onxDots", " TILT SEND: ${TiltFragment.getNearest(160 - Math.round(angle)).second}")

                // The tilt value sent is the second element of the snapped reversed angle. Roll is
                // null.
                operationPresenter.control(null, TiltFragment.getNearest(160 - Math.round(angle)).second)
            }

            true
        }

        back_button.setOnClickListener { onBackPressed() }
    }

    /**
     * Returns to the dashboard and passes on the selected room extra. Bundle.getInt yields 0 if
     * that extra is absent. finishAffinity then closes this activity and the ones below it in the
     * task affinity.
     */
    override fun onBackPressed() {
        val intent = Intent(this, DashboardActivity::class.java)
        this.intent?.extras?.let {
            intent.putExtra(SELECTED_ROOM_NAME_EXTRA, it.getInt(SELECTED_ROOM_NAME_EXTRA))
        }
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Scales every current child of blinds_list_view vertically to 1 - percents, linearly over
     * 1000 ms. Children added later are not affected.
     */
    fun animateBlinds(percents: Float) {
        val imageViewList: MutableList<View> = mutableListOf()
        for (i in 0 until blinds_list_view.childCount) {
            imageViewList.add(blinds_list_view.getChildAt(i))
        }

        for (view in imageViewList) view.animate().apply {
            duration = 1000
            interpolator = LinearInterpolator()
            scaleY(1 - percents)
        }
    }

    /**
     * true shows the front view (strip, background and frame) and hides the side view (lines and
     * blind_view). false does the reverse.
     */
    fun showBlindsLayout(boolean: Boolean) {
        blinds_list_view.visibility = if (boolean) View.VISIBLE else View.INVISIBLE
        blinds_bg.visibility = if (boolean) View.VISIBLE else View.INVISIBLE
        blinds_frame_view.visibility = if (boolean) View.VISIBLE else View.INVISIBLE

        left_line.visibility = if (boolean) View.INVISIBLE else View.VISIBLE
        right_line.visibility = if (boolean) View.INVISIBLE else View.VISIBLE
        blind_view.visibility = if (boolean) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here avoids leaking its window once the activity is gone. The
        // sockets are deleted before the presenter is destroyed.
        alert?.dismiss()
        operationPresenter.deleteSockets()
        operationPresenter.destroy()
    }

    fun daggerInit() {
        operationComponent?.inject(this)
        // Injection must come first, because setView needs the injected presenter.
        operationPresenter.setView(this)
    }

    /**
     * These are the intent extra keys. Callers must use these constants so the spellings match.
     */
    companion object {
        val NAME_EXTRA = "nameExtra"
        val SERIAL_ARRAY_EXTRA = "serrialArrayExtra"
        val IP_ARRAY_EXTRA = "ipArrayExtra"
        val TILT_EXTRA = "tiltExtra"
        val ROLL_EXTRA = "rollEXTRA"
        val SELECTED_ROOM_NAME_EXTRA = "selectedRoomNameExtra"
    }
}
