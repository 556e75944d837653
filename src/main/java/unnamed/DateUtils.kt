/*
 * Date helpers that use the device's default locale and time zone. getDateRange formats both ends
 * of a range through formatIsoDate. The companion reformats timestamp strings with Joda-Time and
 * counts the days left in the current month.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class DateUtils {
    /**
     * Returns date range pair of ("start", "end") values and 'end' is today
     * For 'month' and any other value: [month ago, today]
     * For 'three_month': [three months ago, today]
     */
    fun getDateRange(period: String): Pair<String, String> {
        val calendar = Calendar.getInstance()

        val today = formatIsoDate(calendar.time)

        // Only "three_month" gives -3; "month" and every other value give -1, because the second
        // test alone already decides.
        val monthOffset: Int = if (period == "month" || period != "three_month") -1 else -3

        if (monthOffset <= -12) {//Year functionality
            calendar.add(Calendar.YEAR, -1)
        } else {
            // Calendar.add clamps the day to the target month: March 31 minus one month gives
            // February 28, or February 29 in a leap year.
            calendar.add(Calendar.MONTH, monthOffset)
        }

        val monthAgo = formatIsoDate(calendar.time)
        return Pair(monthAgo, today)
    }

    fun formatIsoDate(date: Date): String {
        val locale: Locale = Locale.getDefault()
        val timeZone: TimeZone = TimeZone.getDefault()
        val simpleDateFormat = SimpleDateFormat(ISO8601, locale)
        simpleDateFormat.timeZone = timeZone

        val formattedIsoDate = simpleDateFormat.format(date)
        println("time_utils: $formattedIsoDate")

        return formattedIsoDate
    }

    companion object {
        @JvmField
        val instance = DateUtils()
        /**
         * In SimpleDateFormat, Z of any count writes the offset in RFC 822 form, such as +0600,
         * without a colon.
         */
        const val ISO8601 = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

        @JvmStatic
        fun formatTimestamp(inputDate: String, inputPattern: String?, outPattern: String): String {
            val locale = Locale.getDefault()

            // With a null or empty pattern, the input is parsed by DateTime's own constructor;
            // otherwise the given pattern parses it in the default locale.
            if (inputPattern.isNullOrEmpty()) {
                return DateTime(inputDate).toString(outPattern)
            }

            val formatter = DateTimeFormat.forPattern(inputPattern)
                .withLocale(locale)

            return formatter.parseDateTime(inputDate).toString(outPattern)
        }

        @JvmStatic
        fun daysRemainingInMonth(): Int {
            // The month length minus today's day, so the last day of a month gives 0. In a 30-day
            // month on the 12th, it returns 18.
            val daysInMonth = DateTime().dayOfMonth().maximumValue
            val currentDay = DateTime.now().dayOfMonth().get()

            return daysInMonth - currentDay
        }
    }
}
