package unnamed

import kotlin.coroutines.Continuation

/**
 * A slot of a [SlotPool]. [tryPlace] takes the slot for a collector, [free] gives it back and
 * returns the continuations to resume.
 */
abstract class Slot<F> {
    abstract fun tryPlace(pool: F): Boolean

    abstract fun free(pool: F): Array<Continuation<kotlin.Unit>?>
}
