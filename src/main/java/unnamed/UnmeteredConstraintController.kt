/*
 * Work constraint for jobs that need an unmetered network: hasConstraint selects specs requiring
 * UNMETERED, or TEMPORARILY_UNMETERED on API 30 and above, and isConstrained marks such work
 * blocked while the network is unusable.
 */
package unnamed

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker

class UnmeteredConstraintController(tracker: ConstraintTracker<NetworkState>) :
    Constraint<NetworkState>(tracker) {
    private val schedulerLimit = 7

    override val limit: Int get() {
        return schedulerLimit
    }

    override fun hasConstraint(workSpec: WorkConstraintsController): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        return (type == NetworkType.UNMETERED ||
                Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(
        state: NetworkState,
    ): Boolean {
        // For example, a connected but metered network gives true, and so does any disconnected
        // one.
        return !state.isConnected || state.isMetered
    }
}
