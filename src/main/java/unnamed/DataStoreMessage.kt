package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * A message to the actor that serializes the updates of a data store.
 */
sealed class DataStoreMessage {
    /**
     * A request to update the data; [completion] receives the new data or the failure.
     */
    class Update<T>(@JvmField val completion: CompletableDeferred<T>) : DataStoreMessage()
}
