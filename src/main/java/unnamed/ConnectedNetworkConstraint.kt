/*
 * Treats work that requires a CONNECTED network as blocked whenever the tracked network state is
 * unusable.
 */
package unnamed

import android.os.Build
import androidx.work.NetworkType as NetworkKind
import androidx.work.impl.constraints.NetworkState as ConnectionState
import androidx.work.impl.constraints.trackers.ConstraintTracker as Tracker
import unnamed.Constraint as TrackerConstraint
import unnamed.WorkConstraintsController as TaskSpec

/**
 * A [TrackerConstraint] backed by a [Tracker].
 */
class ConnectedNetworkConstraint(tracker: Tracker<ConnectionState>) :
    TrackerConstraint<ConnectionState>(tracker) {
    override val limit: Int = 7

    /**
     * Only an exact CONNECTED requirement counts, so other network types, for example UNMETERED,
     * return false.
     */
    override fun hasConstraint(workSpec: TaskSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkKind.CONNECTED
    }

    override fun isConstrained(value: ConnectionState): Boolean {
        // From API 26 on, a connected network still counts as blocked until it is validated, while
        // older versions check connectivity alone.
        return if (Build.VERSION.SDK_INT >= 26) {
            !value.isConnected || !value.isValidated
        } else !value.isConnected
    }
}
