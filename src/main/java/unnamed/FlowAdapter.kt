/*
 * Exposes a SharedFlowDelegate as a Flow by passing each collect call straight to the delegate.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowAdapter<T>(val delegate: SharedFlowDelegate) : CollectableFlow<T>, Flow<T> {
	override suspend fun collect(
		collector: FlowCollector<T>,
	) {
		return delegate.collect(collector)
	}
}
