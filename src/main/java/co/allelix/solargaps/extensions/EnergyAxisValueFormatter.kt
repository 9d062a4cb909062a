/*
 * Labels chart y-axis values as whole numbers by truncating toward zero, so 12.9 shows as "12" and
 * -0.5 as "0".
 */
package co.allelix.solargaps.extensions

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

open class EnergyAxisValueFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, yAxis: AxisBase?): String {
        return value.toInt().toString()
    }
}
