/*
 * Merges coroutine contexts, handling elements of type h30 specially. It builds a child context
 * for a scope and falls back to Dispatchers.Default when no interceptor is present. It also walks
 * a suspended continuation's caller frames to find an lq2 frame. newCoroutineContext calls
 * mergeContexts with stableUnique set, and mergeContexts passes unmatched added h30 elements
 * through ContextFolder.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object CoroutineContextUtils {

    fun mergeContexts(
        context: CoroutineContext,
        addedContext: CoroutineContext,
        stableUnique: Boolean
    ): CoroutineContext {
        val hasElements = context.fold(false) { any, element -> any || element is h30<*> }
        val addedHasElements = addedContext.fold(false) { any, element -> any || element is h30<*> }
        // This is the fast path when neither side holds an h30 element: a plain plus, where
        // elements of addedContext replace elements with the same key.
        if (!hasElements && !addedHasElements) return context + addedContext

        // Copyable elements of the added context that replace one of the original context are merged and removed here
        var leftoverContext = addedContext
        // An h30 element whose key also appears in addedContext is combined through q0 and removed
        // from leftoverContext, so the final plus cannot overwrite the combined element.
        val result = context.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
            if (element !is h30<*>) {
                acc + element
            } else if (leftoverContext[element.key] == null) {
                acc + if (stableUnique) element.X() else element
            } else {
                val addedElement = leftoverContext[element.key]!!
                leftoverContext = leftoverContext.minusKey(element.key)
                acc + element.q0(addedElement)
            }
        }

        if (addedHasElements) {
            // Unmatched h30 elements of addedContext go through ContextFolder, and all other
            // elements pass through unchanged.
            leftoverContext = leftoverContext.fold<CoroutineContext>(EmptyCoroutineContext, ContextFolder)
        }

        return result + leftoverContext
    }

    fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
        val merged = mergeContexts(scope.coroutineContext, context, true)
        // The identity check skips adding the default dispatcher when the merged context is that
        // dispatcher itself.
        return if (merged !== Dispatchers.Default && merged[ContinuationInterceptor] == null) {
            merged + Dispatchers.Default
        } else {
            merged
        }
    }

    fun probeCoroutineSuspended(
        c: Continuation<*>,
        context: CoroutineContext,
        threadState: Any?
    ): lq2<*>? {
        if (c !is CoroutineStackFrame || context[mq2.q] == null) return null

        var frame: CoroutineStackFrame? = c
        var undispatchedCoroutine: lq2<*>? = null
        // The loop stops at a bd0 frame, at the end of the caller chain, or at the first lq2
        // caller. c itself is only tested against bd0, so it is never returned.
        while (frame !is bd0<*>) {
            frame = frame?.callerFrame
            if (frame == null) break
            if (frame is lq2<*>) {
                undispatchedCoroutine = frame
                break
            }
        }
        undispatchedCoroutine?.l0(context, threadState)
        return undispatchedCoroutine
    }

    object ContextFolder : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
        override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
            if (element is h30<*>) acc + element.X() else acc + element
    }
}
