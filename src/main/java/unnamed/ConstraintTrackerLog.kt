/*
 * Keeps a zero default state and the prefixed ConstraintTracker log tag.
 */
package unnamed

object ConstraintTrackerLog {
    @JvmField
    val DEFAULT_STATE: Int = 0

    private val TAG: String = androidx.work.Logger.tagWithPrefix("ConstraintTracker")
}
