/*
 * Base for a constraint fed by a tracker of T values; subclasses decide which values constrain and
 * which controllers apply.
 */
package unnamed

import androidx.work.impl.constraints.trackers.ConstraintTracker

abstract class Constraint<T>(val tracker: ConstraintTracker<T>) {
    abstract fun isConstrained(value: T): Boolean

    abstract fun hasConstraint(workSpec: WorkConstraintsController): Boolean

    abstract val limit: Int
}
