/*
 * Shared log tag, built with WorkManager's tag prefix, and a default flags value.
 */
package unnamed

object StorageNotLowConstants {

@JvmField
val TAG = androidx.work.Logger.tagWithPrefix("StorageNotLowTracker")

const val DEFAULT_FLAGS = 0
}
