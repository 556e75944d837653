package unnamed

import android.os.Build

/**
 * A [TrackerConstraint] backed by a [Tracker].
 */
class ConnectedNetworkConstraint(tracker: Tracker<ConnectionState>) :
    TrackerConstraint<ConnectionState>(tracker) {
    /**
     * Fixed identifier for this constraint type.
     */
    override val id: Int = 7

    override fun hasConstraint(workSpec: TaskSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkKind.CONNECTED
    }

    /**
     * Returns true when the network does not satisfy CONNECTED.
     */
    override fun isConstrainedValue(value: ConnectionState): Boolean {
        // On API 26 and above the network must also be validated, e.g. internet-capable but
        // unvalidated still counts as constrained.
        return if (Build.VERSION.SDK_INT >= 26) {
            !value.isInternetNetwork || !value.isValidated
        } else !value.isInternetNetwork
    }
}
