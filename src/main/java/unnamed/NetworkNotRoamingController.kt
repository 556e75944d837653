/*
 * WorkManager constraint for work that requires a NOT_ROAMING network: the work is held back
 * unless the tracked network is connected and not roaming.
 */
package unnamed

import android.os.Build
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker

class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) :
    Constraint<NetworkState>(tracker) {
    override val limit: Int get() {
        return 7
    }

    override fun hasConstraint(workSpec: WorkConstraintsController): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isConstrained(value: NetworkState): Boolean {
        val connected: Boolean = value.isConnected
        val connectedNotRoaming: Boolean
        // Below API 24 roaming is not checked, so any connected network passes.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get()
            connectedNotRoaming = connected
        } else {
            connectedNotRoaming = connected && value.isNotRoaming
        }
        // True means constrained. For example, a connected but roaming network on API 24 or later
        // gives true.
        return !connectedNotRoaming
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
