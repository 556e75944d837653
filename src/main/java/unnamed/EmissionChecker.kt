package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/*
 * Counts the elements of an emission context that match the collector's context
 * and fails when an emission comes from another coroutine.
 */
internal class EmissionChecker(val collector: SafeCollector<*>) :
    Lambda<Int>(2), Function2<Int, CoroutineContext.Element, Int> {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectElement = collector.collectContext[key]
        // Jobs are not compared directly: an emission from inside a scope coroutine of the
        // collector still counts as the collector's own.
        if (key === Job) {
            val collectJob = collectElement as Job?
            // Walk up through scope coroutines until the collector's job or another job is reached
            var emissionParentJob = element as Job?
            while (emissionParentJob != null && emissionParentJob !== collectJob && emissionParentJob is ScopeCoroutine<*>) {
                emissionParentJob = emissionParentJob.parent
            }
            if (emissionParentJob !== collectJob) {
                error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            return if (collectJob != null) count + 1 else count
        }

        // Int.MIN_VALUE on a mismatch keeps the folded count negative, so a few later increments
        // still leave the total below zero.
        return if (element !== collectElement) Int.MIN_VALUE else count + 1
    }
}
