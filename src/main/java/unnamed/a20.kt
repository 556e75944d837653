package unnamed

import androidx.work.impl.constraints.trackers.ConstraintTracker

/** A tracker of a yes/no device state. */
typealias a20 = ConstraintTracker<Boolean>
