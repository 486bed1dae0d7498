package valrorio.hub.common.extensions

import java.util.Calendar
import java.util.Date

/**
 * Compares this date with another date, and checks if they are in the same year
 */
fun Date.isInSameYearWithDate(otherDate: Date, calendar: Calendar): Boolean {
    // Overwrites the given calendar, which is left holding otherDate; its time zone decides which
    // year each date falls in.
    calendar.time = this
    val thisYear = calendar.get(Calendar.YEAR)

    calendar.time = otherDate
    val otherYear = calendar.get(Calendar.YEAR)
    return thisYear == otherYear
}
