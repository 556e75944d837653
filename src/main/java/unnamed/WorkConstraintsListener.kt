package unnamed

/** Told when the constraints of tracked work change. */
interface WorkConstraintsListener
