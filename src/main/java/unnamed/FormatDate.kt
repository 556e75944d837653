package unnamed

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalAccessor
import java.util.Locale

/**
 * Rewrites a server date in [outputPattern], in this device's time zone. The date is read with
 * [inputPattern], or as ISO 8601 (with or without a zone) when that is null; a date that cannot be
 * read is returned unchanged.
 */
fun formatDate(date: String, inputPattern: String?, outputPattern: String): String {
    val output = DateTimeFormatter.ofPattern(outputPattern, Locale.getDefault())
    return try {
        val parsed: TemporalAccessor = when {
            inputPattern != null -> LocalDateTime.parse(date, DateTimeFormatter.ofPattern(inputPattern))
            date.length <= 10 -> LocalDate.parse(date).atStartOfDay()
            else -> try {
                OffsetDateTime.parse(date).atZoneSameInstant(ZoneId.systemDefault())
            } catch (e: DateTimeParseException) {
                LocalDateTime.parse(date)
            }
        }
        output.format(parsed)
    } catch (e: DateTimeParseException) {
        date
    }
}
