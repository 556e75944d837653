/*
 * Applies a suspend transform to the held value under the storage lock and persists the result
 * through the serializer. It is rejected once the initialization flag reports completion.
 */
package unnamed

internal class DataUpdater<T> constructor(
    private val storageConnection: SuspendHandler,
    private val initializer: InitializationFlag,
    private val dataHolder: ObjectRef<T>,
    private val serializer: DataStorage<T>,
) : SuspendEventHandler<T> {
    override suspend fun process(
        onEvent: suspend (T) -> T,
    ): T {
        // Updates run under the lock; the new value is written only when it differs from the current one
        storageConnection.lock()
        try {
            // This throws IllegalStateException, but the finally block still releases the lock.
            check(!initializer.complete) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }
            val transformed: T = onEvent(dataHolder.element)
            if (transformed != dataHolder.element) {
                // The write happens before the assignment, so a failing write leaves dataHolder
                // unchanged.
                serializer.writeData(transformed)
                dataHolder.element = transformed
            }
            return dataHolder.element
        } finally {
            storageConnection.unlock(null)
        }
    }
}
