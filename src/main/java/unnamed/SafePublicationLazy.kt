/*
 * Caches the first value stored by initializer in an atomic reference, where
 * BitmapDescriptors.UNINITIALIZED marks that no value has been stored yet.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

/**
 * Lazy value whose initializer may run on several threads at once; the first value stored wins.
 */
class SafePublicationLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer
    private val _value = AtomicReference<Any?>(BitmapDescriptors.UNINITIALIZED)

    override val value: T
        get() {
            val value = _value.get()
            if (value !== BitmapDescriptors.UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }
            val initializerValue = initializer
            if (initializerValue != null) {
                val newValue = initializerValue()
                // Racing threads may each run the initializer, but compareAndSet stores only one
                // result; the others fall through and return that stored value.
                if (_value.compareAndSet(BitmapDescriptors.UNINITIALIZED, newValue)) {
                    // Dropping the initializer after the store lets it be collected; a thread that
                    // still sees it recomputes and then loses the compareAndSet.
                    initializer = null
                    return newValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return _value.get() as T
        }

    override fun isInitialized(): Boolean = _value.get() !== BitmapDescriptors.UNINITIALIZED

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
