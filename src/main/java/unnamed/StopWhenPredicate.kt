package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Fold operation that yields `true` once any CoroutineContext.Element is a [ContextElement2].
 */
internal object StopWhenPredicate: (Boolean, CoroutineContext.Element) -> Boolean {
    /**
     * Once the accumulator is true it stays true, so start the fold with false.
     */
    override fun invoke(acc: Boolean, element: CoroutineContext.Element): Boolean =
        acc || element is kotlinx.coroutines.CopyableThreadContextElement<*>
}
