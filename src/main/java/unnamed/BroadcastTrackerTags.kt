/*
 * Builds a prefixed logger tag once, at object initialization.
 */
package unnamed

import androidx.work.Logger

object BroadcastTrackerTags {
    const val DEFAULT = 0

    init {
        Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
    }
}
