/*
 * Runs coroutines on one CoroutineScheduler built from the constructor's thread limits, keep-alive
 * time and thread name; the two dispatch paths differ only in the tailDispatch flag.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

/**
 * Диспетчер корутин, передающий задачи в планировщик [CoroutineScheduler].
 */
internal open class SchedulerDispatcher(
    keepAliveTime: Long,

    threadName: String,

    minimumThreads: Int,

    maximumThreads: Int
) : CoroutineDispatcher() {
    val s =
        CoroutineScheduler(minimumThreads, maximumThreads, keepAliveTime, threadName)


    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        s.dispatch(block, tailDispatch = false)
    }


    final override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // Yielded blocks pass tailDispatch = true so the scheduler treats them as tail dispatches,
        // unlike plain dispatch.
        s.dispatch(block, tailDispatch = true)
    }
}
