package co.allelix.solargaps.presentation.energy

import android.content.Context
import android.widget.TextView
import co.allelix.solargaps.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.text.DecimalFormat

/**
 * Custom implementation of the MarkerView.
 */
class XYMarkerView(context: Context, private val xAxisValueFormatter: IAxisValueFormatter) : MarkerView(context, R.layout.custom_marker_view) {

    private val tvContent: TextView = findViewById(R.id.tvContent)
    private val format: DecimalFormat

    init {

        // this markerview only displays a textview
        format = DecimalFormat("##0.0")
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Throws if the chart passes a null entry. The pattern keeps one decimal and at least one
        // integer digit, so 12.345 shows as "12.3" and 0.04 as "0.0".
        tvContent.text = format.format(e!!.y.toDouble())

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker horizontally on the point and places it above it. For example, a
        // 100×40 view gets offset (-50, -40).
        return MPPointF(-(width / 2).toFloat(), (-height).toFloat())
    }
}
