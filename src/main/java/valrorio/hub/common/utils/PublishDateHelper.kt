package valrorio.hub.common.utils

import android.content.Context
import valrorio.hub.R
import valrorio.hub.common.extensions.isInSameYearWithDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import org.threeten.bp.DateTimeUtils

class PublishDateHelper {

    companion object {

        /**
         * Shared by every branch below, which each set their own pattern right before formatting.
         */
        val shatousDateFormatter = SimpleDateFormat()
        val bassemsDateFormatter = SimpleDateFormat()
        val loadInstant =
            DateTimeUtils.toInstant(GregorianCalendar())
        /**
         * Shared scratch calendar; each call overwrites its time before reading it.
         */
        val calendar = GregorianCalendar()

        init {
            shatousDateFormatter.applyPattern("yyyy-MM-dd'T'HH:mm:ss")
            bassemsDateFormatter.applyPattern("yyyy-MM-dd'T'HH:mm:ss")
            // This formatter reads and writes in UTC, while the other uses the device zone.
            bassemsDateFormatter.timeZone = TimeZone.getTimeZone("UTC")

        }


        /**
         * @return a string representation of the date, like
         * - under 1m == just now
         * - 1m-1h == minutes ago
         * - 1h-24h == hours ago
         * - Yesterday at time
         * - day of week
         * - Month date
         * - Month date, year
         */
        fun getPublishDateAsString(
            context: Context,
            publishDate: Date?,
            referenceDate: Date = Date()
        ): String {
            if (publishDate != null) {
                // Differences are publish minus reference, negative for past dates. The ranges are
                // tested from shortest to longest, and each one starts where the previous one
                // ends. A publish date at least a second after the reference fails every range and
                // gets the month/day format.
                if (withinOneMinute(publishDate.time - referenceDate.time)) {
                    return context.getString(R.string.just_now) // < 1m
                } else if (withinOneHour(publishDate.time - referenceDate.time)) {
                    // < 1h
                    val referenceTime = referenceDate.time
                    val publishTime = publishDate.time
                    // Truncates toward zero, e.g. 150000 ms earlier is 2.5 min, shown as 2.
                    val distance = ((referenceTime - publishTime) / (60.0 * 1000)).toInt()
                    return distance.toString() + context.getString(R.string.short_minute) + " " + context.getString(
                        R.string.ago
                    ) // < 1h
                } else if (withinLast24Hours(publishDate.time - referenceDate.time)) { // < 24h
                    val referenceTime = referenceDate.time
                    val publishTime = publishDate.time
                    // E.g. 9000000 ms earlier is 2.5 h, shown as 2.
                    val distance = ((referenceTime - publishTime) / (60.0 * 60.0 * 1000)).toInt()
                    return distance.toString() + context.getString(R.string.short_hour) + " " + context.getString(
                        R.string.ago
                    )
                } else if (withinLast48Hours(publishDate.time - referenceDate.time)) {// < 48h
                    calendar.time = referenceDate
                    // day of month of the day before the reference date
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    val rDay = calendar.get(Calendar.DAY_OF_MONTH)
                    calendar.time = publishDate
                    val pDay = calendar.get(Calendar.DAY_OF_MONTH)
                    // Between 24 and 48 hours old can still be two calendar days back, e.g. 25
                    // hours before a 01:00 reference, which then gets the weekday format.
                    return if (pDay == rDay) {
                        shatousDateFormatter.applyPattern("hh:mm a")
                        context.getString(R.string.yesterday) + " " + context.getString(R.string.at) + " " + shatousDateFormatter.format(
                            publishDate
                        )
                    } else
                        dateWithinLast7Days(publishDate)
                } else if (withinLast7Days(publishDate.time - referenceDate.time)) {
                    return dateWithinLast7Days(publishDate)
                } else if (publishDate.isInSameYearWithDate(referenceDate, calendar)) {
                    // The year is left out for dates in the reference year.
                    shatousDateFormatter.applyPattern("MMMM d' at 'hh:mm a")
                    return shatousDateFormatter.format(publishDate)
                } else {
                    shatousDateFormatter.applyPattern("MMMM d, yyyy' at 'hh:mm a")
                    return shatousDateFormatter.format(publishDate)
                }

            } else {
                return ""
            }
        }

        private fun dateWithinLast7Days(publishDate: Date): String {
            shatousDateFormatter.applyPattern("EEEE' at 'hh:mm a")
            return shatousDateFormatter.format(publishDate)

        }

        /**
         * The time passed since the reference date, in milliseconds
         *
         * @return true if days between 1 and 2
         */
        private fun withinLast48Hours(publishMillisSinceReferenceDate: Long): Boolean {

            val diff = publishMillisSinceReferenceDate / 1000
            return diff <= -86400 && (diff > -172800)
        }

        /**
         * The time passed since the reference date, in milliseconds
         *
         * @return true if less than a minute
         */
        private fun withinOneMinute(publishMillisSinceReferenceDate: Long): Boolean {
            val diff = publishMillisSinceReferenceDate / 1000
            // Integer division truncates toward zero, so up to 999 ms in the future still counts
            // as 0 and reads "just now".
            return diff <= 0 && (diff > -1 * 60)
        }

        /**
         * The time passed since the reference date, in milliseconds
         *
         * @return true if between 1 minute and 1 hour
         */
        private fun withinOneHour(publishMillisSinceReferenceDate: Long): Boolean {
            val diff = publishMillisSinceReferenceDate / 1000
            return diff <= -60 && (diff > -1 * 3600)
        }

        /**
         * The time passed since the reference date, in milliseconds
         *
         * @return true if between 1 hour and 24 hours
         */
        private fun withinLast24Hours(publishMillisSinceReferenceDate: Long): Boolean {

            val diff = publishMillisSinceReferenceDate / 1000
            return diff <= -3600 && (diff > -86400)
        }

        /**
         * The time passed since the reference date, in milliseconds
         *
         * @return true if less than 1 week
         */
        private fun withinLast7Days(publishMillisSinceReferenceDate: Long): Boolean {

            val diff = publishMillisSinceReferenceDate / 1000
            // Dates at or after the reference also pass here, but the earlier branches catch them
            // first.
            return diff <= 0 && (diff > -1 * 604800)
        }


    }

}
