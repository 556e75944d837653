/*
 * Collects an upstream flow either inline in the caller's coroutine or through the buffered
 * channel path of BufferedFlow. Only capacity -3 can skip the channel: collect builds the new
 * context and calls produce directly when it equals the caller's context. It runs produce
 * undispatched when only the interceptor matches, and otherwise defers to super.collect. collectTo
 * feeds produce through a SendingCollector into the producer scope.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.currentCoroutineContext

/**
 * Channel flow built on top of an upstream [flow]. When no channel is required it collects
 * directly in the caller's coroutine, or undispatched when only the context elements differ.
 */
abstract class ChannelFlow<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : BufferedFlow<T>(context, capacity, onBufferOverflow) {

    protected abstract suspend fun produce(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // -3: no channel is required
        if (capacity == -3) {
            val coroutineContext = currentCoroutineContext()
            // When folding context with predicate yields false the contexts are simply added;
            // otherwise mergeContexts combines them.
            val newContext = if (!context.fold(false, ::predicate)) {
                coroutineContext + context
            } else {
                mergeContexts(coroutineContext, context, false)
            }

            if (newContext == coroutineContext) {
                return produce(collector)
            }

            // A matching interceptor means no thread switch, so produce runs undispatched;
            // SendingCollector and NopCollector pass through unwrapped, and other collectors are
            // wrapped with the caller's context.
            if (newContext[ContinuationInterceptor] == coroutineContext[ContinuationInterceptor]) {
                val downstream = if (collector is SendingCollector || collector is NopCollector) {
                    collector
                } else {
                    UndispatchedContextCollector(collector, currentCoroutineContext())
                }
                withContextUndispatched(newContext, downstream, threadContextElements(newContext)) {
                    produce(it)
                }
                return
            }
        }

        super.collect(collector)
    }

    override suspend fun collectTo(scope: ProducerScope<T>) {
        return produce(SendingCollector(scope))
    }

    override fun toString(): String = "$flow -> ${super.toString()}"
}
