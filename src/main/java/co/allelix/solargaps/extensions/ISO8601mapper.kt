package co.allelix.solargaps.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ISO8601mapper {

    /**
     * The calendar's time in its own time zone, as ISO 8601 with the offset: 2019-05-01T00:00:00+03:00.
     */
    fun fromCalendar(calendar: Calendar): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        format.timeZone = calendar.timeZone
        return format.format(calendar.time)
    }
}
