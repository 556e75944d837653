package unnamed

/**
 * Marks a decision that has not been made yet.
 */
@JvmField
internal val UNDECIDED: Any = SemaphoreSymbol("UNDECIDED")
