package unnamed

import kotlin.coroutines.CoroutineContext as k30
import kotlinx.coroutines.CoroutineDispatcher as uh0
import kotlinx.coroutines.scheduling.CoroutineScheduler as t30

/**
 * Диспетчер корутин, передающий задачи в планировщик [t30].
 */
internal open class s72(
    keepAliveTime: Long,

    threadName: String,

    minimumThreads: Int,

    maximumThreads: Int
) : uh0() {
    val s =
        t30(minimumThreads, maximumThreads, keepAliveTime, threadName)


    /**
     * Both dispatch paths ignore the context and call the same scheduler, differing only in the
     * flag.
     */
    final override fun dispatch(context: k30, block: Runnable) {
        s.dispatch(block, tailDispatch = false)
    }


    final override fun dispatchYield(context: k30, block: Runnable) {
        s.dispatch(block, tailDispatch = true)
    }
}
