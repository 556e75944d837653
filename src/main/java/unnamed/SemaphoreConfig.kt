package unnamed

// Maximum number of spin cycles, read from a system property
@JvmField
internal val MAX_SPIN_CYCLES = systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100)

// Segment size, read from a system property
@JvmField
internal val SEGMENT_SIZE = systemProp("kotlinx.coroutines.semaphore.segmentSize", 16)

// Marker symbols
@JvmField
internal val PERMIT = SemaphoreSymbol("PERMIT")

/**
 * Like PERMIT, these markers are single instances created once when the file loads.
 */
@JvmField
internal val TAKEN = SemaphoreSymbol("TAKEN")

@JvmField
internal val BROKEN = SemaphoreSymbol("BROKEN")

@JvmField
internal val CANCELLED = SemaphoreSymbol("CANCELLED")
