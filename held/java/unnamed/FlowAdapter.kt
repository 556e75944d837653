package unnamed

class FlowAdapter<T>(val delegate: SharedFlowDelegate) : CollectableFlow, Flow<T> {
	override suspend fun collect(
		collector: FlowCollector<T>,
	) {
		// Collection goes straight to the delegate with nothing added on top.
		return delegate.collect(collector)
	}
}
