/*
 * Provides a coroutine context with no elements. Lookups return null, folds return the initial
 * value, and adding another context returns that context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.CoroutineContext.Element
import java.io.Serializable
import kotlin.coroutines.CoroutineContext

/**
 * An empty [CoroutineContext].
 */
object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    /**
     * There is nothing to remove, so the same singleton is returned.
     */
    override fun minusKey(key: Key<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
