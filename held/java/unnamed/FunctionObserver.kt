package unnamed

import androidx.lifecycle.Observer
import kotlin.Unit

/**
 * A LiveData observer that hands each value to one of the app's switch-style handlers.
 * kind is kept for the callers' sake; every kind delivers the same way.
 */
class FunctionObserver<T>(private val kind: Int, private val function: Transformer2<T, *>) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}

/** A LiveData observer from a lambda. */
fun <T> observerOf(block: (T) -> Unit): Observer<T> = Observer { block(it) }
