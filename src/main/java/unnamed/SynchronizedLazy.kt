/*
 * Computes a value once, on the first read, under double-checked locking, and after that returns
 * the cached value without locking.
 */
package unnamed

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var _value: Any? = BitmapDescriptors.UNINITIALIZED
    /**
     * Locks on the instance itself, so outside code that synchronizes on this object blocks first
     * reads.
     */
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== BitmapDescriptors.UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== BitmapDescriptors.UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // The initializer is dropped only after it succeeds; if it throws, _value
                    // stays unset and the next read retries.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== BitmapDescriptors.UNINITIALIZED

    /**
     * Checks the state without forcing initialization.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
