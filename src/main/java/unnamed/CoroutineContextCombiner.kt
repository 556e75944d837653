/*
 * Folds one element into a coroutine context, in the shape used with CoroutineContext.fold. The
 * element replaces any entry with the same key, and any ContinuationInterceptor is kept as the
 * outermost element of the chain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2 as TwoArgFunction
import kotlin.jvm.internal.Lambda as BaseLambda

object CoroutineContextCombiner : BaseLambda<CoroutineContext>(2),
    TwoArgFunction<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        // Removing the element's key first replaces an existing entry of that key instead of
        // duplicating it.
        val remaining = acc.minusKey(element.key)
        if (remaining === EmptyCoroutineContext) return element

        // The interceptor stays outermost because CombinedContext lookups start at the outer
        // element, so it is found at once.
        val interceptor: ContinuationInterceptor? = remaining[ContinuationInterceptor.Key]
        return if (interceptor == null) CombinedContext(remaining, element) else {
            val rest = remaining.minusKey(ContinuationInterceptor.Key)
            // Example: acc = [Job, Dispatcher] and element = Name give
            // CombinedContext(CombinedContext(Job, Name), Dispatcher), while acc = [Dispatcher]
            // gives CombinedContext(Name, Dispatcher).
            if (rest === EmptyCoroutineContext) CombinedContext(element, interceptor)
            else CombinedContext(CombinedContext(rest, element), interceptor)
        }
    }
}
