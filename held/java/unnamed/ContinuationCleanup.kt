/*
 * When invoked with a cause, passes a held value other than the no-value marker, with
 * continuation.r, to the undelivered-element handler, and reports any exception the handler
 * returns.
 */
package unnamed

import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.jvm.internal.Lambda

class ContinuationCleanup(val value: Any?, val continuation: bm<Any?>, val state: ObjectPairPredicate<*>) : Lambda<Unit>(1), Transformer2<Throwable> {
    override fun invoke(cause: Throwable) {
        if (value !== ChannelSymbols.NO_VALUE) {
            val undelivered = ErrorReporter.handleUndelivered(
                continuation.r,
                value,
                null as UndeliveredElementException?
            )
            if (undelivered != null) {
                ExceptionLogger2.reportException(null as CoroutineContextStub6?, undelivered)
            }
        }
    }
}
