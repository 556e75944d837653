/*
 * Computes a value on the first read of value and caches it, with the UNINITIALIZED marker
 * standing for "not yet computed"; toString reports that state instead of forcing the computation.
 */
package unnamed

import unnamed.BitmapDescriptors.UNINITIALIZED
import java.io.Serializable

class LazyValueHolder<out T>(initializer: (() -> T)?) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UNINITIALIZED

    override val value: T
        get() {
            if (_value === UNINITIALIZED) {
                // Clearing the initializer afterwards lets its captured objects be collected; a
                // holder built with null throws here on first read.
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
