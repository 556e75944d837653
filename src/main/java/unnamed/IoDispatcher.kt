/*
 * Sends coroutine blocks to the shared default scheduler, tagged as blocking work.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.scheduling.BlockingContext
import kotlinx.coroutines.scheduling.DefaultScheduler as SharedScheduler

object IoDispatcher : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        SharedScheduler.dispatchWithContext(block, BlockingContext, false)
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // A yield differs from a normal dispatch only in passing true as the scheduler's last
        // flag.
        SharedScheduler.dispatchWithContext(block, BlockingContext, true)
    }
}
