/*
 * A WorkManager constraint for work specs that require storage not low; such work counts as
 * constrained whenever the tracked Boolean is false, and limit returns a fixed 9.
 */
package unnamed

import androidx.work.impl.constraints.trackers.ConstraintTracker

class TrackerEventFilter(tracker: ConstraintTracker<Boolean>) :
    Constraint<Boolean>(tracker) {

    private val eventType = 9

    override val limit: Int get() {
        return eventType
    }

    override fun hasConstraint(workSpec: WorkConstraintsController): Boolean {
        return workSpec.constraints.requiresStorageNotLow()
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
