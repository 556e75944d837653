package unnamed

object StorageNotLowConstants {

@JvmField
val TAG = z51.b("StorageNotLowTracker")

const val DEFAULT_FLAGS = 0
}
