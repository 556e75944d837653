/*
 * Collects the adapter's delegate flow into the given collector once the wrapped scope is tied to
 * the collecting coroutine's Job. Collection fails at once if the calling context has no Job.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class WrappedSharedFlow<T>(
  private val upstream: FlowAdapter,
  private val scope: ViewProvider
) : CancelledSource<T> {

  // The collecting job's completion also cancels the wrapped scope.
  override suspend fun collect(collector: FlowCollector<T>): Nothing {
    val context = coroutineContext
    val job = context[Job] ?: error("Current context doesn't contain Job in it: $context")
    job.invokeOnCompletion { scope.cancel() }
    upstream.delegate.collect(collector)
  }
}
