package unnamed

import android.os.Build

class UnmeteredConstraintController(tracker: ConstraintTracker) :
    Constraint<NetworkState>(tracker) {
    /**
     * Fixed at 7 for every instance.
     */
    private val schedulerLimit = 7

    override fun getLimit(): Int {
        return schedulerLimit
    }

    override fun hasConstraint(workSpec: WorkConstraintsController): Boolean {
        val type = workSpec.constraints.networkType
        // TEMPORARILY_UNMETERED counts only on API 30 and above; below that only UNMETERED
        // matches.
        return (type == NetworkType.UNMETERED ||
                Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(
        state: NetworkState,
    ): Boolean {
        // Work is held while disconnected or metered, so it runs only when connected and
        // unmetered.
        return !state.isConnected || state.isMetered
    }
}
