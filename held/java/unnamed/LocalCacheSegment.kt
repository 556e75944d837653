/*
 * Declares a generic subclass that takes seven constructor arguments and passes each one, in the
 * same order, to LocalCache.
 */
package unnamed

class LocalCacheSegment<K, V,>(
	builder: CacheBuilder,
	parent: CoroutineDispatchersHolder,
	maximumSize: Dispatcher,
	statsCounter: Dispatcher,
	initialCapacity: PagedList.Config,
	loadingSemantics: CacheBuilder.Options.Entry,
	writeQueue: Any?,
) : LocalCache<K, V>(builder,parent,maximumSize, statsCounter, initialCapacity, loadingSemantics, writeQueue)
