/*
 * Turns chart x-axis values into label text for one of four statistics periods chosen at
 * construction. getFormattedValue truncates the float to a Long and passes it to
 * getDateCurrentTimeZone. For the day view that value is a millisecond time; for the week, month
 * and year views it is a zero-based slot index. Slot indices outside a view's range give an empty
 * label, and so does any exception thrown while formatting. The type string is compared against
 * constants held on EnergyStatisticsFragments.
 */
package co.allelix.solargaps.extensions

import co.allelix.solargaps.presentation.energy.EnergyStatisticsFragments
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar

open class DateAxisValueFormatter : IAxisValueFormatter {

    /**
     * Fixed at construction; it must equal one of the EnergyStatisticsFragments type constants, or
     * labels fall back to the default date pattern.
     */
    val dateType: String


    protected var mMonths = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    constructor(dateType: String) {
        this.dateType = dateType
    }

    /**
     * The axis argument is not used; toLong drops the fraction toward zero, so 2.7 becomes 2 and,
     * in the week view, labels as Wed.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        return getDateCurrentTimeZone((value).toLong())
    }

    fun getDateCurrentTimeZone(timestamp: Long): String {
        try {
            // This is the default locale's default pattern, used only when dateType matches none
            // of the four types; the calendar below reads the value as milliseconds in the
            // device's current time zone.
            var sdf = SimpleDateFormat()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            // In the day view, 3600000 ms (one hour after the epoch) formats as the local
            // wall-clock hour and minute, for example 01:00 in a UTC zone.
            if (dateType == EnergyStatisticsFragments.DAY_TYPE) {
                sdf = SimpleDateFormat("HH:mm")
            } else if (dateType == EnergyStatisticsFragments.WEEK_TYPE) {
                // In the week view, slots 0 to 6 map Monday first to Sunday last; the value is not
                // a date here, so 7 or -1 both give an empty label.
                if (timestamp.toFloat() == 0f) {
                    return "Mon"
                } else if (timestamp.toFloat() == 1f) {
                    return "Tue"
                } else if (timestamp.toFloat() == 2f) {
                    return "Wed"
                } else if (timestamp.toFloat() == 3f) {
                    return "Thu"
                } else if (timestamp.toFloat() == 4f) {
                    return "Fri"
                } else if (timestamp.toFloat() == 5f) {
                    return "Sat"
                } else if (timestamp.toFloat() == 6f) {
                    return "Sun"
                } else {
                    return ""
                }
            } else if (dateType == EnergyStatisticsFragments.MONTH_TYPE) {
                // In the month view, slot n labels as the day number n + 1, so slot 0 is "1" and
                // slot 30 is "31"; slot 31 and above give an empty label.
                if (timestamp.toFloat() == 0f) {
                    return "1"
                } else if (timestamp.toFloat() == 1f) {
                    return "2"
                } else if (timestamp.toFloat() == 2f) {
                    return "3"
                } else if (timestamp.toFloat() == 3f) {
                    return "4"
                } else if (timestamp.toFloat() == 4f) {
                    return "5"
                } else if (timestamp.toFloat() == 5f) {
                    return "6"
                } else if (timestamp.toFloat() == 6f) {
                    return "7"
                } else if (timestamp.toFloat() == 7f) {
                    return "8"
                } else if (timestamp.toFloat() == 8f) {
                    return "9"
                } else if (timestamp.toFloat() == 9f) {
                    return "10"
                } else if (timestamp.toFloat() == 10f) {
                    return "11"
                } else if (timestamp.toFloat() == 11f) {
                    return "12"
                } else if (timestamp.toFloat() == 12f) {
                    return "13"
                } else if (timestamp.toFloat() == 13f) {
                    return "14"
                } else if (timestamp.toFloat() == 14f) {
                    return "15"
                } else if (timestamp.toFloat() == 15f) {
                    return "16"
                } else if (timestamp.toFloat() == 16f) {
                    return "17"
                } else if (timestamp.toFloat() == 17f) {
                    return "18"
                } else if (timestamp.toFloat() == 18f) {
                    return "19"
                } else if (timestamp.toFloat() == 19f) {
                    return "20"
                } else if (timestamp.toFloat() == 20f) {
                    return "21"
                } else if (timestamp.toFloat() == 21f) {
                    return "22"
                } else if (timestamp.toFloat() == 22f) {
                    return "23"
                } else if (timestamp.toFloat() == 23f) {
                    return "24"
                } else if (timestamp.toFloat() == 24f) {
                    return "25"
                } else if (timestamp.toFloat() == 25f) {
                    return "26"
                } else if (timestamp.toFloat() == 26f) {
                    return "27"
                } else if (timestamp.toFloat() == 27f) {
                    return "28"
                } else if (timestamp.toFloat() == 28f) {
                    return "29"
                } else if (timestamp.toFloat() == 29f) {
                    return "30"
                } else if (timestamp.toFloat() == 30f) {
                    return "31"
                } else {
                    return ""
                }
            } else if (dateType == EnergyStatisticsFragments.YEAR_TYPE) {
                // In the year view, slots 0 to 11 give three-letter English month names, in the
                // same order as mMonths; any other slot gives an empty label.
                if (timestamp.toFloat() == 0f) {
                    return "Jan"
                } else if (timestamp.toFloat() == 1f) {
                    return "Feb"
                } else if (timestamp.toFloat() == 2f) {
                    return "Mar"
                } else if (timestamp.toFloat() == 3f) {
                    return "Apr"
                } else if (timestamp.toFloat() == 4f) {
                    return "May"
                } else if (timestamp.toFloat() == 5f) {
                    return "Jun"
                } else if (timestamp.toFloat() == 6f) {
                    return "Jul"
                } else if (timestamp.toFloat() == 7f) {
                    return "Aug"
                } else if (timestamp.toFloat() == 8f) {
                    return "Sep"
                } else if (timestamp.toFloat() == 9f) {
                    return "Oct"
                } else if (timestamp.toFloat() == 10f) {
                    return "Nov"
                } else if (timestamp.toFloat() == 11f) {
                    return "Dec"
                } else {
                    return ""
                }
            }
            // Reached only for the day view or an unmatched dateType, because the week, month and
            // year branches always return earlier.
            return sdf.format(calendar.time)
        } catch (ex: Exception) {
            // A formatting failure becomes a blank label instead of an exception thrown into the
            // chart's drawing code.
            return ""
        }
    }
}
