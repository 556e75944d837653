/*
 * Holds one day in milliseconds, 86,400,000, as a Java static field.
 */
package unnamed

import java.util.concurrent.TimeUnit

object DurationConstants {
    @JvmField
    val dayMillis: Long = TimeUnit.DAYS.toMillis(1)
}
